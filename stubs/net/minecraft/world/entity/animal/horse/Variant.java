// Stand-in for Minecraft's horse Variant: the coat colours, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.util.StringRepresentable;

public enum Variant implements StringRepresentable {
	WHITE("white"), CREAMY("creamy"), CHESTNUT("chestnut"), BROWN("brown"), BLACK("black"), GRAY("gray"),
	DARK_BROWN("dark_brown");

	private final String name;

	Variant(String name) {
		this.name = name;
	}

	@Override
	public String getSerializedName() {
		return name;
	}
}
