/*
 * Registers this mod's three server-to-client payloads when payload handlers are registered on the
 * mod bus, tying each payload's type and stream codec to a client-side handler. The two ledger
 * payloads update the client ledger store for the payload's owner and then invalidate that owner's
 * ghost flock. The quiet payload hands its deadline to the client quiet state along with the
 * receiving player's current level game time.
 */
package com.galtato.guilt.net;

import com.galtato.guilt.client.ClientLedgerStore;
import com.galtato.guilt.client.ClientQuietState;
import com.galtato.guilt.client.GhostFlockManager;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "guilt", bus = EventBusSubscriber.Bus.MOD)
public final class GuiltPayloads {

    private GuiltPayloads() {
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Protocol version: mismatched versions are refused at the handshake.
        PayloadRegistrar registrar = event.registrar("3");
        registrar.playToClient(LedgerFullPayload.TYPE, LedgerFullPayload.STREAM_CODEC,
                (payload, context) -> {
                    // The full payload puts the whole ledger under its owner, and only after the
                    // store is updated is that owner's flock invalidated.
                    ClientLedgerStore.put(payload.owner(), payload.ledger());
                    GhostFlockManager.invalidate(payload.owner());
                });
        registrar.playToClient(LedgerDeltaPayload.TYPE, LedgerDeltaPayload.STREAM_CODEC,
                (payload, context) -> {
                    ClientLedgerStore.addOne(payload.owner(), payload.kind());
                    GhostFlockManager.invalidate(payload.owner());
                });
        // The client's current game time is passed along with the deadline.
        registrar.playToClient(QuietUntilPayload.TYPE, QuietUntilPayload.STREAM_CODEC,
                (payload, context) -> ClientQuietState.set(payload.until(),
                        context.player().level().getGameTime()));
    }
}
