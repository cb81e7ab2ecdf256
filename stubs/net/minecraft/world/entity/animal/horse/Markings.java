// Stand-in for Minecraft's horse Markings: the patterns over the coat, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal.horse;

public enum Markings {
	NONE, WHITE, WHITE_FIELD, WHITE_DOTS, BLACK_DOTS
}
