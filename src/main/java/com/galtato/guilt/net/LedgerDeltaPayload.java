/*
 * Carries a single new ledger entry to the client as the owner's UUID plus one GhostKind, which
 * the registered handler adds once to that owner's stored ledger. The stream codec is written out
 * by hand so the UUID and the kind go through one buffer in a fixed order.
 */
package com.galtato.guilt.net;

import com.galtato.guilt.ledger.GhostKind;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** One more death, for whoever's ledger it is. */
public record LedgerDeltaPayload(UUID owner, GhostKind kind) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<LedgerDeltaPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("guilt", "ledger_delta"));

    /**
     * Decode reads in the same order encode writes, the UUID first and then the kind, so the two
     * must be changed together.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LedgerDeltaPayload> STREAM_CODEC =
            new StreamCodec<>() {
                @Override
                public LedgerDeltaPayload decode(RegistryFriendlyByteBuf buf) {
                    UUID owner = buf.readUUID();
                    // A species id the client cannot resolve decodes to a null species here
                    // instead of failing the whole payload.
                    return new LedgerDeltaPayload(owner, GhostKind.STREAM_CODEC.decode(buf));
                }

                @Override
                public void encode(RegistryFriendlyByteBuf buf, LedgerDeltaPayload payload) {
                    buf.writeUUID(payload.owner());
                    GhostKind.STREAM_CODEC.encode(buf, payload.kind());
                }
            };

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
