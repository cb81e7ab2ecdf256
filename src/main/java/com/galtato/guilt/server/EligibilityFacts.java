package com.galtato.guilt.server;

/**
 * The facts about one mob that decide whether a kill of it can haunt. It holds
 * no game objects, so the verdict over them is testable on its own.
 */
public record EligibilityFacts(boolean tamedWithOwner, boolean unconditional,
        boolean swingFirst, boolean enemy, boolean passive, boolean provoked) {
}
