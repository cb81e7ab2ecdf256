package com.galtato.guilt.server;

import com.galtato.guilt.GuiltAttachments;
import com.galtato.guilt.config.GuiltConfig;
import com.galtato.guilt.ledger.GuiltLedger;
import com.galtato.guilt.net.LedgerFullPayload;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Periodic sweep that stamps unknown birth times and expires old ghosts. Runs every 100 ticks,
 * with a 60-second lifetime floor.
 */
public final class GuiltExpirySweep {

  /**
   * 100 ticks, which is 5 seconds at 20 ticks per second.
   */
  public static final long SWEEP_INTERVAL_TICKS = 100L;

  private GuiltExpirySweep() {}

  public static boolean isSweepTick(final long gameTime) {
    // Negative times are excluded, since -100 % 100 is also 0.
    return gameTime >= 0L && gameTime % SWEEP_INTERVAL_TICKS == 0L;
  }

  /** Clamps the configured lifetime to a 60-second floor (1200 ticks). */
  public static long effectiveLifetime(final long configuredTicks) {
    // Example: a configured 600 ticks becomes 1200; 2400 stays 2400.
    return Math.max(configuredTicks, 1200L);
  }

  /** Runs the sweep for every given player. A non-positive configured lifetime means
   *  ghosts never expire and skips the sweep entirely. */
  public static void sweepAll(final Iterable<ServerPlayer> players, final long gameTime) {
    final int configured = GuiltConfig.GHOST_LIFETIME_TICKS.get();
    if (configured <= 0) {
      return; // forever — nothing can expire
    }
    final long lifetime = effectiveLifetime(configured);
    for (final ServerPlayer player : players) {
      sweep(player, gameTime, lifetime);
    }
  }

  public static void sweep(final ServerPlayer player, final long gameTime, final long lifetimeTicks) {
    final GuiltLedger ledger = GuiltAttachments.getLedger(player);
    // Stamping runs before expiry, and both always run.
    final boolean stamped = ledger.stampUnknownBirths(gameTime);
    final boolean expired = ledger.expire(gameTime, lifetimeTicks);
    if (!stamped && !expired) {
      return;
    }
    // The ledger is written back only when something changed.
    GuiltAttachments.setLedger(player, ledger);
    // Only expiry triggers a full sync; stamped births alone are stored without sending.
    if (expired) {
      PacketDistributor.sendToPlayersTrackingEntityAndSelf(player,
          new LedgerFullPayload(player.getUUID(), ledger));
    }
  }
}
