package com.galtato.guilt.client;

import com.galtato.guilt.ledger.GhostKind;

/** One translucent ghost and its spring-chase follow physics. */
public final class Ghost {

	/* Spring tuning: pull toward the target and per-tick velocity damping. */
	public static final double SPRING = 0.06;
	public static final double DAMPING = 0.86;
	/** Baseline max per-tick speed; scaled by the style's speed multiplier. */
	public static final double MAX_SPEED = 0.21;

	public final GhostKind kind;
	/** Stable index into the formation layout. */
	public final int slot;
	/** Per-ghost vertical-bob phase. */
	public final float phase;

	/** Render-space position plus damped velocity; the bob is folded into the target {@code y}
	 *  (see {@link GhostFlock#tick}) rather than offsetting the render position. */
	public double x, y, z, prevX, prevY, prevZ;
	public double vx, vy, vz;
	public float yaw;
	/**
	 * False until the first teleport. Unplaced ghosts are skipped by culling and reseeded from the
	 * owner by the flock.
	 */
	public boolean placed;

	public Ghost(GhostKind kind, int slot, float phase) {
		this.kind = kind;
		this.slot = slot;
		this.phase = phase;
	}

	/** Snaps both the current and previous position to {@code (nx, ny, nz)} and zeroes every
	 *  velocity component, so the next tick cannot inherit momentum from a teleport. */
	public void teleportTo(double nx, double ny, double nz) {
		prevX = x = nx;
		prevY = y = ny;
		prevZ = z = nz;
		vx = vy = vz = 0.0;
		placed = true;
	}

	/** One step toward target {@code (tx, ty, tz)}: update the previous position for render
	 *  interpolation, apply damped spring acceleration (SPRING toward the target, DAMPING on the
	 *  velocity), cap speed at {@link #MAX_SPEED} scaled by {@code speedMultiplier}, then advance. */
	public void step(double tx, double ty, double tz, float speedMultiplier) {
		// The previous position is saved before moving so that render interpolation spans exactly
		// this tick's motion.
		prevX = x;
		prevY = y;
		prevZ = z;
		// Per axis, v = (v + offset * 0.06) * 0.86. Example: a ghost at rest 1 block from its
		// target gets v = 0.06 * 0.86 ≈ 0.052 blocks per tick.
		vx = (vx + (tx - x) * SPRING) * DAMPING;
		vy = (vy + (ty - y) * SPRING) * DAMPING;
		vz = (vz + (tz - z) * SPRING) * DAMPING;
		double max = MAX_SPEED * speedMultiplier;
		double speed = Math.sqrt(vx * vx + vy * vy + vz * vz);
		// With the default cap of 0.21, a multiplier of 2 allows 0.42 blocks per tick. The 1e-9
		// guard skips the division when speed is essentially zero.
		if (speed > max && speed > 1.0E-9) {
			double k = max / speed;
			vx *= k;
			vy *= k;
			vz *= k;
		}
		x += vx;
		y += vy;
		z += vz;
	}
}
