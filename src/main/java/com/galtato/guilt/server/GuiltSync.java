package com.galtato.guilt.server;

import com.galtato.guilt.GuiltAttachments;
import com.galtato.guilt.ledger.GhostKind;
import com.galtato.guilt.ledger.GuiltLedger;
import com.galtato.guilt.net.LedgerDeltaPayload;
import com.galtato.guilt.net.LedgerFullPayload;
import com.galtato.guilt.net.QuietUntilPayload;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Keeps each client's copy of the ledgers in step with the server: a player's
 * own, and those of the other players they can see.
 */
@EventBusSubscriber(modid = "guilt")
public final class GuiltSync {
	private GuiltSync() {}

	/** Tell one player their quiet-until time. */
	public static void sendQuiet(ServerPlayer owner) {
		PacketDistributor.sendToPlayer(owner, new QuietUntilPayload(GuiltAttachments.getQuietUntil(owner)));
	}

	/** Send {@code owner}'s whole ledger to {@code recipient}. */
	public static void sendFull(ServerPlayer recipient, ServerPlayer owner) {
		PacketDistributor.sendToPlayer(recipient,
				new LedgerFullPayload(owner.getUUID(), owner.getData(GuiltAttachments.LEDGER)));
	}

	/**
	 * Tell whoever can see {@code owner} about one more kill: their tracking
	 * players, and themselves.
	 */
	public static void sendDelta(ServerPlayer owner, GhostKind kind) {
		// A delta only adds one kill, so it assumes the receiver already holds this owner's full
		// ledger from login or from starting to track them.
		PacketDistributor.sendToPlayersTrackingEntityAndSelf(owner, new LedgerDeltaPayload(owner.getUUID(), kind));
	}

	/**
	 * Push a player who just logged in their own ledger and quiet time, then
	 * swap ledgers with every other online player.
	 */
	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		sendFull(player, player);
		sendQuiet(player);
		// Ledgers are swapped in both directions, so the newcomer learns everyone else's and
		// everyone else learns theirs. The newcomer is skipped because their own ledger has
		// already been sent.
		for (ServerPlayer other : player.serverLevel().getServer().getPlayerList().getPlayers()) {
			if (other == player) continue;
			sendFull(player, other);
			sendFull(other, player);
		}
	}

	/** Feed a newly-tracked player's ledger to whoever just started tracking them. */
	@SubscribeEvent
	public static void onStartTracking(PlayerEvent.StartTracking event) {
		if (!(event.getEntity() instanceof ServerPlayer watcher)) return;
		// Only players have ledgers, so tracking any other entity sends nothing.
		if (event.getTarget() instanceof ServerPlayer target) sendFull(watcher, target);
	}

	/** Re-push the player's own state after a dimension change. */
	@SubscribeEvent
	public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		// Only the player's own ledger and quiet time are pushed again. Other players' ledgers
		// still reach them through login and tracking.
		sendFull(player, player);
		sendQuiet(player);
	}

	/** Re-push the player's own state after respawning. */
	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		sendFull(player, player);
		sendQuiet(player);
	}
}
