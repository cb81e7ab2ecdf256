package com.galtato.guilt.client;

/**
 * How opaque the train is, given quiet.
 */
public final class GhostVisibility {

    private GhostVisibility() {}

    /**
     * Opacity multiplier in [0, 1]. At or after {@code until} the train is fully visible.
     */
    public static float multiplier(long gameTime, float partialTick,
                                   long until, long fadeOutStartedAt, int fadeTicks) {
        // Fractional ticks, so the fade moves smoothly within a tick.
        double now = gameTime + partialTick;
        if (now >= until) {
            return 1.0f; // outside any quiet period
        }
        // Inside quiet: fade out over the first fadeTicks, fade back in over the last fadeTicks.
        double outwardFrom = fadeTicks <= 0
                ? (now >= fadeOutStartedAt ? 0.0 : 1.0)
                : 1.0 - clamp01((now - fadeOutStartedAt) / fadeTicks);
        // With fadeTicks 40, start 1000 and until 25000: at 1010 the outward value is 0.75, and
        // fading in begins at 24960. A fadeTicks of 0 hides the train from the start until until,
        // with no fade.
        double inwardFrom = fadeTicks <= 0
                ? 0.0
                : clamp01((now - (until - fadeTicks)) / fadeTicks);
        // Take the larger: fading out if recently started, fading in if nearly ending.
        return (float) clamp01(Math.max(outwardFrom, inwardFrom));
    }

    private static double clamp01(double v) {
        if (v < 0.0) {
            return 0.0;
        }
        return Math.min(v, 1.0);
    }
}
