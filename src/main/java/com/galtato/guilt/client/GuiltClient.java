/*
 * Registers client handlers for three server payloads, which update a per-owner ledger cache or
 * the quiet state, and then hooks up client events and ghost rendering. Each ledger payload
 * invalidates its owner's ghost flock once the store has been updated.
 */
package com.galtato.guilt.client;

import com.galtato.guilt.net.LedgerDeltaPayload;
import com.galtato.guilt.net.LedgerFullPayload;
import com.galtato.guilt.net.QuietUntilPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class GuiltClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(LedgerFullPayload.TYPE, (payload, ctx) -> {
            // Full payloads hand the owner's whole ledger to the store.
            ClientLedgerStore.put(payload.owner(), payload.ledger());
            GhostFlockManager.invalidate(payload.owner());
        });

        ClientPlayNetworking.registerGlobalReceiver(LedgerDeltaPayload.TYPE, (payload, ctx) -> {
            // A delta names only an owner and a kind, which go to addOne instead of a whole
            // ledger.
            ClientLedgerStore.addOne(payload.owner(), payload.kind());
            GhostFlockManager.invalidate(payload.owner());
        });

        ClientPlayNetworking.registerGlobalReceiver(QuietUntilPayload.TYPE, (payload, ctx) -> {
            // When the level is null, a quiet-until payload is dropped, not queued;
            // ClientQuietState.set needs its game time alongside the until value.
            if (ctx.client().level != null) {
                ClientQuietState.set(payload.until(), ctx.client().level.getGameTime());
            }
        });

        GuiltClientEvents.register();
        GhostRenderer.register();
    }
}
