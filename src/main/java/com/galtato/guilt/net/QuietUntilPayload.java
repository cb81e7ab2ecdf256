/*
 * Sends the client a single game-time value that marks when its quiet period ends, and the handler
 * stores it with the client's own current game time.
 */
package com.galtato.guilt.net;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * A quiet deadline, as a game time, for the receiving client.
 */
public record QuietUntilPayload(long until) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<QuietUntilPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("guilt", "quiet_until"));

    /**
     * The deadline is written as a variable-length long, so smaller values take fewer bytes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, QuietUntilPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_LONG, QuietUntilPayload::until,
                    QuietUntilPayload::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
