// Stand-in for Minecraft's RegistryFriendlyByteBuf, written for the guilt mod's stand-in host.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
	public RegistryFriendlyByteBuf() {
	}
}
