package com.galtato.guilt.client;

import com.galtato.guilt.ledger.GhostKind;
import com.galtato.guilt.ledger.GuiltLedger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/** One owner's entire flock: the ghosts that follow that player, rebuilt against the client
 *  ledger mirror. */
public final class GhostFlock {

	private final List<Ghost> ghosts = new ArrayList<>();
	private long ticks;

	/** Every ghost in the flock (render path reads it directly). */
	public List<Ghost> ghosts() {
		return ghosts;
	}

	/** Rebuilds from scratch, carrying position + velocity + placement by slot so existing ghosts
	 *  keep flowing instead of jumping when the ledger changes. Slots past the new size are
	 *  dropped. */
	public void rebuildFrom(GuiltLedger ledger) {
		// The old list is copied before clearing because the old ghosts are read back by slot
		// below.
		List<Ghost> old = new ArrayList<>(ghosts);
		ghosts.clear();
		int slot = 0;
		for (Map.Entry<GhostKind, Integer> entry : ledger.counts().entrySet()) {
			for (int i = 0; i < entry.getValue(); i++) {
				// Golden-ratio phase spread, wrapped to [0, 2π).
				Ghost ghost = new Ghost(entry.getKey(), slot, slot * 0.618f % Mth.TWO_PI);
				// Carry-over matches by slot index, not by kind, so if ledger order shifts, a
				// ghost inherits another ghost's position.
				if (slot < old.size()) {
					Ghost previous = old.get(slot);
					// teleportTo zeroes velocity and sets placed, so both are restored from the
					// previous ghost afterwards. Setting prev equal to the current position also
					// avoids an interpolation jump.
					ghost.teleportTo(previous.x, previous.y, previous.z);
					ghost.vx = previous.vx;
					ghost.vy = previous.vy;
					ghost.vz = previous.vz;
					ghost.placed = previous.placed;
				}
				// New slots wait unplaced for tick() to seed from the owner.
				ghosts.add(ghost);
				slot++;
			}
		}
	}

	/** Hard-teleports the whole flock to {@code at}. */
	public void reseed(Vec3 at) {
		for (Ghost ghost : ghosts)
			ghost.teleportTo(at.x, at.y, at.z);
	}

	/** Unplaces every ghost in the flock, leaving positions and velocities untouched. When the flock
	 *  is next ticked, each slot reseeds to wherever its owner is then standing. */
	public void reseedOnNextTick() {
		for (Ghost ghost : ghosts)
			ghost.placed = false;
	}

	/** One tick of simulation for this owner's flock. Only the first {@code simBudget} ghosts step
	 *  their spring physics; the rest are pinned to the owner and unplaced, so they reseed once
	 *  they fall within the budget again. */
	public void tick(Vec3 ownerPos, float ownerYaw, int simBudget) {
		// This counter drives the bob clock. Each flock starts its own, so flocks built at
		// different times bob out of step.
		ticks++;
		int count = ghosts.size();
		float radius = GhostSlots.cloudRadius(count);
		float trail = GhostSlots.trailDistance(count);
		double yawRad = Math.toRadians(ownerYaw);
		// The trail point lies behind the owner along their yaw. Example: at yaw 0, sin is 0 and
		// cos is 1, so the point is trail blocks toward -Z.
		double behindX = ownerPos.x + Math.sin(yawRad) * trail;
		double behindZ = ownerPos.z - Math.cos(yawRad) * trail;
		int simulated = Math.min(count, simBudget);
		for (int i = 0; i < count; i++) {
			Ghost ghost = ghosts.get(i);
			if (i >= simulated) {
				ghost.teleportTo(ownerPos.x, ownerPos.y, ownerPos.z); // Over budget: pinned to the owner.
				// teleportTo sets placed, so it is cleared again here. This keeps culling from
				// drawing pinned ghosts and makes them reseed once back in budget.
				ghost.placed = false;
				continue;
			}
			if (!ghost.placed)
				ghost.teleportTo(ownerPos.x, ownerPos.y, ownerPos.z); // Spawns at the owner.

			Vec3 offset = GhostSlots.offsetFor(ghost.slot, radius);
			// Shared bob clock plus a per-ghost phase gives a soft vertical bob.
			double bob = Math.sin(ticks * 0.03 + ghost.phase) * 0.25;
			ghost.step(
					behindX + offset.x,
					ownerPos.y + offset.y + bob,
					behindZ + offset.z,
					ghost.kind.style().speedMultiplier()
			);
			ghost.yaw = faceToward(ghost, ownerPos);
		}
	}

	/** Yaw to face the owner. Keeps the previous yaw when the ghost sits on top of the owner
	 *  (degenerate atan2). */
	private static float faceToward(Ghost ghost, Vec3 target) {
		double dx = target.x - ghost.x;
		double dz = target.z - ghost.z;
		// A squared threshold of 1e-6 means within 0.001 blocks horizontally.
		if (dx * dx + dz * dz < 1.0E-6)
			return ghost.yaw;
		// Example: an owner straight along +Z gives atan2 = 90°, which becomes yaw 0.
		return Mth.wrapDegrees((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
	}
}
