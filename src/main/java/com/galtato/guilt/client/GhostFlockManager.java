package com.galtato.guilt.client;

import com.galtato.guilt.config.GuiltConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

/** Owns every tracked player's {@link GhostFlock}. A player's quiet window is not consulted
 *  here: ghosts simulate regardless. */
public final class GhostFlockManager {

	private static final Map<UUID, GhostFlock> FLOCKS = new HashMap<>();
	private static final Set<UUID> DIRTY = new HashSet<>();

	private GhostFlockManager() {}

	/** The owner's flock, built from its mirror on first use. */
	public static GhostFlock flockFor(UUID owner) {
		// Building a flock on first use also creates the owner's ClientLedgerStore entry.
		return FLOCKS.computeIfAbsent(owner, k -> {
			GhostFlock flock = new GhostFlock();
			flock.rebuildFrom(ClientLedgerStore.get(k));
			return flock;
		});
	}

	/** Marks an owner's flock for a rebuild on its next simulated tick. */
	public static void invalidate(UUID owner) {
		DIRTY.add(owner);
	}

	/** Simulates every loaded player's flock, then drops flocks whose player is no longer in the
	 *  level so the map tracks presence one-to-one. */
	public static void tickAll() {
		Minecraft mc = Minecraft.getInstance();
		// With no level loaded, nothing is ticked, and pending marks stay until a tick runs with a
		// level.
		if (mc.level == null)
			return;
		int simBudget = GuiltConfig.SIM_BUDGET.get();
		Set<UUID> present = new HashSet<>();
		for (Player player : mc.level.players()) {
			UUID owner = player.getUUID();
			present.add(owner);
			GhostFlock flock = flockFor(owner);
			// remove returns true only for owners marked since the last tick, so each mark causes
			// exactly one rebuild.
			if (DIRTY.remove(owner))
				flock.rebuildFrom(ClientLedgerStore.get(owner));
			flock.tick(player.position(), player.getYRot(), simBudget);
		}
		// retainAll on the live key view removes absent owners' flocks from the map itself.
		FLOCKS.keySet().retainAll(present);
		// Marks for absent owners are discarded. When such a player returns, flockFor builds a
		// fresh flock from the mirror anyway.
		DIRTY.clear();
	}

	/** Unplaces every flock. Each flock reseeds lazily to wherever its owner stands on the next
	 *  tick. */
	public static void reseedAll() {
		for (GhostFlock flock : FLOCKS.values())
			flock.reseedOnNextTick();
	}

	/** Drops all flocks. */
	public static void clear() {
		FLOCKS.clear();
		DIRTY.clear();
	}
}
