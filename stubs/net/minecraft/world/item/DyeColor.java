// Stand-in for Minecraft's DyeColor: the sixteen dyes and their tints, written for the guilt mod's stand-in host.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.util.StringRepresentable;

public enum DyeColor implements StringRepresentable {
	WHITE(0xF4F4F4), ORANGE(0xF28C1E), MAGENTA(0xC44FBE), LIGHT_BLUE(0x4FB8E6),
	YELLOW(0xF8D640), LIME(0x7ACB2A), PINK(0xF29AB4), GRAY(0x4A4F54),
	LIGHT_GRAY(0x9C9C94), CYAN(0x16909A), PURPLE(0x7A2EAE), BLUE(0x3A44A8),
	BROWN(0x7A4E2C), GREEN(0x5A7418), RED(0xAE2E26), BLACK(0x1C1C20);

	private final int textureDiffuseColor;

	DyeColor(int textureDiffuseColor) {
		this.textureDiffuseColor = textureDiffuseColor;
	}

	public String getName() {
		return getSerializedName();
	}

	/** The tint as 0xRRGGBB. */
	public int getTextureDiffuseColor() {
		return textureDiffuseColor;
	}

	@Nullable
	public static DyeColor byName(String name, @Nullable DyeColor fallback) {
		for (DyeColor colour : values()) {
			if (colour.getName().equals(name)) return colour;
		}
		return fallback;
	}
}
