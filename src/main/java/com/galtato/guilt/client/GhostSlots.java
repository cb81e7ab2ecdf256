package com.galtato.guilt.client;

import net.minecraft.world.phys.Vec3;

/**
 * Where a ghost sits within the followed player's cloud, as an offset from that player.
 * Deterministic in the slot index and radius, so a ghost keeps its place in the cloud.
 */
public final class GhostSlots {

    // Golden angle: successive slots land well-spread around the player with no visible ring or bias.
    private static final double GOLDEN_ANGLE = Math.PI * (3.0 - Math.sqrt(5.0));

    private GhostSlots() {}

    /**
     * How far a cloud reaches, in blocks, for the given count. Grows with the square root of the
     * count.
     */
    public static float cloudRadius(int ghostCount) {
        // 0 ghosts give 2.5 blocks; 100 give 6.0.
        return 2.5f + 0.35f * (float) Math.sqrt(ghostCount);
    }

    /**
     * How far the trail sits behind the player, in blocks, for the given count.
     */
    public static float trailDistance(int ghostCount) {
        // 0 ghosts give 3.0 blocks; 100 give 4.5.
        return 3.0f + 0.15f * (float) Math.sqrt(ghostCount);
    }

    /**
     * The offset for {@code slotIndex} in a cloud of {@code radius}. At {@code radius == 0} it
     * collapses to the player's position.
     */
    public static Vec3 offsetFor(int slotIndex, float radius) {
        // Slot n sits n golden angles around, at a height spread over 1024 slots and a fraction
        // hashed from n. Fraction spans [0.35, 1.0) so the cloud reads as a shape rather than a disc.
        double n = slotIndex;
        // Heights run from about 0.999 at slot 0 to about -0.999 at slot 1023, then repeat. rxz
        // keeps each point on a unit sphere, and the 0.45 factor flattens it vertically.
        double y = 1.0 - 2.0 * (n % 1024.0 + 0.5) / 1024.0;
        double rxz = Math.sqrt(Math.max(0.0, 1.0 - y * y));
        double theta = GOLDEN_ANGLE * n;
        double fraction = 0.35 + 0.65 * fractionFor(slotIndex);
        double r = radius * fraction;
        return new Vec3(Math.cos(theta) * rxz * r, y * r * 0.45, Math.sin(theta) * rxz * r);
    }

    /**
     * The int multiplies wrap. Bits 8 to 31 divided by 2^24 give a value in [0, 1).
     */
    private static double fractionFor(int slotIndex) {
        int h = slotIndex * 0x9E3779B9;
        h ^= h >>> 16;
        h *= 0x85EBCA6B;
        h ^= h >>> 13;
        return ((h >>> 8) & 0xFFFFFF) / 16777216.0;
    }
}
