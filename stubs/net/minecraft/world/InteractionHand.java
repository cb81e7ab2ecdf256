// Stand-in for Minecraft's InteractionHand, written for the guilt mod's stand-in host.
package net.minecraft.world;

public enum InteractionHand {
	MAIN_HAND
}
