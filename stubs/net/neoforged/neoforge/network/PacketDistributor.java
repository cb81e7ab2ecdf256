// Stand-in for NeoForge's PacketDistributor: encodes each payload to bytes; the local client decodes and handles it, other players' sends are printed. Written for the guilt mod's stand-in host.
package net.neoforged.neoforge.network;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	private PacketDistributor() {}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		send(player, payload);
		for (CustomPacketPayload more : payloads)
			send(player, more);
	}

	/** To every player tracking the entity, and to the entity itself when it is a player. */
	public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload,
			CustomPacketPayload... payloads) {
		Set<ServerPlayer> to = new LinkedHashSet<>();
		if (entity instanceof ServerPlayer self)
			to.add(self);
		to.addAll(entity.seenBy);
		for (ServerPlayer player : to)
			sendToPlayer(player, payload, payloads);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void send(ServerPlayer to, CustomPacketPayload payload) {
		String line = "[net] " + payload.type().id() + " -> " + to.getGameProfile().getName();
		PayloadRegistrar.Registration reg = PayloadRegistrar.clientbound(payload.type().id());
		if (reg == null) {
			System.out.println(line + ": not delivered, no handler registered");
			return;
		}
		RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf();
		reg.codec().encode(out, payload);
		byte[] bytes = new byte[out.readableBytes()];
		out.readBytes(bytes);
		Minecraft mc = Minecraft.getInstance();
		Player local = mc.player;
		if (local == null || !local.getUUID().equals(to.getUUID())) {
			System.out.println(line + " (" + bytes.length + " bytes)");
			return;
		}
		RegistryFriendlyByteBuf in = new RegistryFriendlyByteBuf();
		in.writeBytes(bytes);
		System.out.println(line + " (" + bytes.length + " bytes, handled by this client)");
		reg.handler().handle(reg.codec().decode(in), () -> local);
	}
}
