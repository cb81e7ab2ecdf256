// Stand-in for Minecraft's DyeColor: the sixteen dyes and their tints, written for the guilt mod's stand-in host.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.util.StringRepresentable;

public enum DyeColor implements StringRepresentable {
	WHITE("white", 0xF4F4F4), ORANGE("orange", 0xF28C1E), MAGENTA("magenta", 0xC44FBE), LIGHT_BLUE("light_blue", 0x4FB8E6),
	YELLOW("yellow", 0xF8D640), LIME("lime", 0x7ACB2A), PINK("pink", 0xF29AB4), GRAY("gray", 0x4A4F54),
	LIGHT_GRAY("light_gray", 0x9C9C94), CYAN("cyan", 0x16909A), PURPLE("purple", 0x7A2EAE), BLUE("blue", 0x3A44A8),
	BROWN("brown", 0x7A4E2C), GREEN("green", 0x5A7418), RED("red", 0xAE2E26), BLACK("black", 0x1C1C20);

	private final String name;
	private final int textureDiffuseColor;

	DyeColor(String name, int textureDiffuseColor) {
		this.name = name;
		this.textureDiffuseColor = textureDiffuseColor;
	}

	public String getName() {
		return name;
	}

	@Override
	public String getSerializedName() {
		return name;
	}

	/** The tint as 0xRRGGBB. */
	public int getTextureDiffuseColor() {
		return textureDiffuseColor;
	}

	@Nullable
	public static DyeColor byName(String name, @Nullable DyeColor fallback) {
		for (DyeColor colour : values()) {
			if (colour.name.equals(name)) return colour;
		}
		return fallback;
	}
}
