package com.galtato.guilt.net;

import com.galtato.guilt.ledger.GuiltLedger;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * A whole ledger, for whoever's it is.
 *
 * <p>The owner is a payload field rather than implied by the connection, so
 * the client stores the ledger under the player it belongs to.
 */
public record LedgerFullPayload(UUID owner, GuiltLedger ledger) implements CustomPacketPayload {

    /**
     * This id must match on both sides for the payload to be routed.
     */
    public static final CustomPacketPayload.Type<LedgerFullPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("guilt", "ledger_full"));

    /**
     * Owner UUID first, then the ledger rows; decode reads in the same order encode writes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LedgerFullPayload> STREAM_CODEC =
            new StreamCodec<>() {
                @Override
                public LedgerFullPayload decode(RegistryFriendlyByteBuf buf) {
                    UUID owner = buf.readUUID();
                    // Rows whose species this side lacks are dropped here, so the stored ledger
                    // can hold fewer kinds than the sender's.
                    return new LedgerFullPayload(owner, GuiltLedger.STREAM_CODEC.decode(buf));
                }

                @Override
                public void encode(RegistryFriendlyByteBuf buf, LedgerFullPayload payload) {
                    buf.writeUUID(payload.owner());
                    GuiltLedger.STREAM_CODEC.encode(buf, payload.ledger());
                }
            };

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
