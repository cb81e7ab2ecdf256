/*
 * Ties the ghost state to the client session. The flock simulation advances once after each client
 * tick. On logout, the ledger, quiet state, flocks and dummy cache are all emptied. When the
 * client player is cloned, the flocks are reseeded and the cached dummies dropped.
 */
package com.galtato.guilt.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = "guilt", value = Dist.CLIENT)
public final class GuiltClientEvents {

    private GuiltClientEvents() {}

    /** Simulation runs here, once per client tick. */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        GhostFlockManager.tickAll();
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientLedgerStore.clear();
        ClientQuietState.clear();
        GhostFlockManager.clear();
        // Cleared with the other stores, so nothing from this session carries into the next login.
        DummyEntityCache.clear();
    }

    @SubscribeEvent
    public static void onClone(ClientPlayerNetworkEvent.Clone event) {
        // New player instance: re-seed the flocks and drop the cached dummies.
        GhostFlockManager.reseedAll();
        DummyEntityCache.clear();
    }
}
