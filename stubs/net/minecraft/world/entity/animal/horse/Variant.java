// Stand-in for Minecraft's horse Variant: the coat colours, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.util.StringRepresentable;

public enum Variant implements StringRepresentable {
	WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN;
}
