/*
 * Sets up the mod's one network channel and its three server-to-client messages: a full ledger, a
 * single ledger entry, and a quiet-until time. Each message type is written and read with its own
 * STREAM_CODEC, and its handler runs on the client main thread. Both ledger handlers update
 * ClientLedgerStore for the payload's owner and then invalidate that owner's ghost flock. init()
 * must run before any of these messages is sent or received.
 */
package com.galtato.guilt.net;

import com.galtato.guilt.client.ClientLedgerStore;
import com.galtato.guilt.client.ClientQuietState;
import com.galtato.guilt.client.GhostFlockManager;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.SimpleChannel;

/**
 * Single channel for the mod. Payload IDs and the protocol version must match on both ends.
 */
public final class GuiltNetwork {

    /**
     * Both ends compare this value, so it should change whenever the ids or codecs below change.
     */
    private static final int PROTOCOL_VERSION = 3;

    public static final SimpleChannel CHANNEL = ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath("guilt", "main"))
            .networkProtocolVersion(PROTOCOL_VERSION)
            .simpleChannel();

    private GuiltNetwork() {
    }

    /**
     * Ids 0, 1 and 2 tag each message type on the wire, so reordering or reusing one breaks
     * compatibility with the other end.
     */
    public static void init() {
        CHANNEL.messageBuilder(LedgerFullPayload.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((payload, buf) -> LedgerFullPayload.STREAM_CODEC.encode(buf, payload))
                .decoder(LedgerFullPayload.STREAM_CODEC::decode)
                .consumerMainThread(GuiltNetwork::handleFull)
                .add();

        CHANNEL.messageBuilder(LedgerDeltaPayload.class, 1, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((payload, buf) -> LedgerDeltaPayload.STREAM_CODEC.encode(buf, payload))
                .decoder(LedgerDeltaPayload.STREAM_CODEC::decode)
                .consumerMainThread(GuiltNetwork::handleDelta)
                .add();

        CHANNEL.messageBuilder(QuietUntilPayload.class, 2, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((payload, buf) -> QuietUntilPayload.STREAM_CODEC.encode(buf, payload))
                .decoder(QuietUntilPayload.STREAM_CODEC::decode)
                .consumerMainThread(GuiltNetwork::handleQuiet)
                .add();
    }

    private static void handleFull(LedgerFullPayload payload, CustomPayloadEvent.Context context) {
        ClientLedgerStore.put(payload.owner(), payload.ledger());
        // The store is written first, so the invalidated flock is rebuilt from the new ledger.
        GhostFlockManager.invalidate(payload.owner());
        context.setPacketHandled(true);
    }

    private static void handleDelta(LedgerDeltaPayload payload, CustomPayloadEvent.Context context) {
        // Adds one entry of the given kind to the owner's ledger rather than resending the whole
        // ledger.
        ClientLedgerStore.addOne(payload.owner(), payload.kind());
        GhostFlockManager.invalidate(payload.owner());
        context.setPacketHandled(true);
    }

    private static void handleQuiet(QuietUntilPayload payload, CustomPayloadEvent.Context context) {
        var mc = Minecraft.getInstance();
        // With no level loaded there is no game time to pair with the payload, so it is dropped
        // but still marked handled.
        if (mc.level != null) {
            ClientQuietState.set(payload.until(), mc.level.getGameTime());
        }
        context.setPacketHandled(true);
    }
}
