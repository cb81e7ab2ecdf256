package com.galtato.guilt.client;

import com.galtato.guilt.ledger.DeathStyle;

import net.minecraft.world.phys.Vec3;

/**
 * The visual recipe for each {@link DeathStyle}, as pure data and pure functions.
 */
public final class GhostStyleVisuals {

    // Pale blue-grey.
    private static final float[] PLAIN = {0.72f, 0.78f, 0.86f};
    // Near-black.
    private static final float[] SCORCHED = {0.22f, 0.20f, 0.20f};
    // Bluer and darker than plain.
    private static final float[] SODDEN = {0.55f, 0.66f, 0.78f};

    // Fixed small offsets for the second and third scattered copies.
    private static final Vec3 SCATTER_ONE = new Vec3(0.18, 0.06, -0.12);
    private static final Vec3 SCATTER_TWO = new Vec3(-0.15, -0.05, 0.16);

    private GhostStyleVisuals() {}

    /**
     * RGB multiplied into the ghost layer; a fresh copy on each call.
     */
    public static float[] tintFor(DeathStyle style) {
        // Cloned so a caller can change the array without altering the shared colours.
        return switch (style) {
            case SCORCHED -> SCORCHED.clone();
            case SODDEN -> SODDEN.clone();
            default -> PLAIN.clone();
        };
    }

    /** Scattered bodies are harder to make out: each copy draws a third as much. */
    public static float alphaMultiplierFor(DeathStyle style) {
        // Matches the three copies from copiesFor.
        return style == DeathStyle.SCATTERED ? 1.0f / 3.0f : 1.0f;
    }

    /** How many times the body is drawn — always one, except scattered. */
    public static int copiesFor(DeathStyle style) {
        // Must agree with copyOffset, which gives distinct offsets only for indices 0, 1 and 2.
        return style == DeathStyle.SCATTERED ? 3 : 1;
    }

    /**
     * Offset of copy {@code copyIndex} from the ghost's position; copy 0 draws on it.
     */
    public static Vec3 copyOffset(DeathStyle style, int copyIndex) {
        if (style != DeathStyle.SCATTERED || copyIndex == 0) {
            return Vec3.ZERO;
        }
        // Any index above 1 gets the second offset.
        return copyIndex == 1 ? SCATTER_ONE : SCATTER_TWO;
    }

    /** Degrees a broken body leans. Zero everywhere else. */
    public static float tiltFor(DeathStyle style) {
        // The renderer applies this as a rotation about the Z axis after placing the body.
        return style == DeathStyle.BROKEN ? 14.0f : 0.0f;
    }
}
