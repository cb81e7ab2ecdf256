package com.galtato.guilt.client;

import net.minecraft.util.Mth;

/**
 * Pure per-ghost animation math: turns a ghost's wandering walk state into the usual
 * LivingEntity render-state fields (walkAnimationPos/Speed, ageInTicks) at a subframe time.
 */
public final class GhostAnimation {

    /** Multiplier from horizontal speed (blocks/tick) to walk-animation speed. */
    public static final float SPEED_FROM_DISTANCE = 4;

    /** Smoothing factor for walk-speed changes. */
    public static final float SPEED_SMOOTHING = 0.4F;

    /** Scale applied to the walk cycle. */
    public static final float WALK_CYCLE_SCALE = 0.5F;

    /** Walk-position scale for baby ghosts. */
    public static final float BABY_POSITION_SCALE = 3.0F;

    /** Adult counterpart to {@link #BABY_POSITION_SCALE}. */
    public static final float ADULT_POSITION_SCALE = 1.0F;

    /** The fade-in window after a ghost is projected in. */
    public static final int FADE_IN_TICKS = 25; // 1.25s
    /**
     * Scales a ghost's phase into an idle-time offset; a phase of 0.5 starts its idle cycle 10
     * ticks ahead.
     */
    public static final float IDLE_DESYNC_TICKS = 20.0F;

    private GhostAnimation() {}

    /**
     * Eased alpha for a ghost that may just have been (re)projected in: 1.0 once it has been
     * drawing for FADE_IN_TICKS, 0.0 the instant it appeared, smoothstep in between.
     */
    public static float fadeIn(final Ghost ghost) {
        // The full-alpha check comes first, so any age at or past the window is opaque; zero or
        // negative age is invisible.
        if (ghost.age >= FADE_IN_TICKS) {
            return 1.0F;
        }
        if (ghost.age <= 0) {
            return 0.0F;
        }
        // Example: age 5 gives t = 0.2 and alpha 0.04 * 2.6 = 0.104.
        final float t = (float) ghost.age / FADE_IN_TICKS;
        return t * t * (3.0F - 2.0F * t); // smoothstep in
    }

    /**
     * Convert horizontal wander velocity to walk-animation speed (capped at 1.0).
     * Ghosts reach full speed at 0.25 blocks/tick.
     */
    public static float targetSpeed(final double velocityX, final double velocityZ) {
        final double horizontal = Math.sqrt(velocityX * velocityX + velocityZ * velocityZ);
        // Example: 0.1 blocks/tick gives 0.4; anything at or above 0.25 gives 1.0.
        return (float) Math.min(horizontal * SPEED_FROM_DISTANCE, 1.0);
    }

    public static float walkSpeed(final Ghost ghost, final float partialTick) {
        // Capped again because the stored old and current speeds are not limited here.
        return Math.min(Mth.lerp(partialTick, ghost.walkSpeedOld, ghost.walkSpeed), 1.0F);
    }

    public static float walkPosition(final Ghost ghost, final float partialTick, final boolean baby) {
        final float positionScale = baby ? BABY_POSITION_SCALE : ADULT_POSITION_SCALE;
        // Backs off the part of this tick's step not yet elapsed, so partialTick 1 lands on
        // walkPos. Babies use scale 3, so their limbs cycle three times as fast.
        return (ghost.walkPos - ghost.walkSpeed * (1.0F - partialTick)) * positionScale;
    }

    /**
     * Continuous render-state animation time for idle cycles: the ghost's age plus the partial
     * tick, offset by its phase times IDLE_DESYNC_TICKS so ghosts don't idle in lockstep.
     */
    public static float ageInTicks(final Ghost ghost, final float partialTick) {
        return ghost.age + partialTick + ghost.phase * IDLE_DESYNC_TICKS;
    }

}
