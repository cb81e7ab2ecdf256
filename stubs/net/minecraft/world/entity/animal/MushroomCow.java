// Stand-in for Minecraft's MushroomCow: its mushroom colour, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MushroomCow extends Animal {
	private MushroomType variant = MushroomType.RED;

	public MushroomCow(EntityType<? extends MushroomCow> type, Level level) {
		super(type, level);
	}

	public MushroomType getVariant() {
		return variant;
	}

	public void setVariant(MushroomType variant) {
		this.variant = variant;
	}

	public enum MushroomType implements StringRepresentable {
		RED, BROWN;
	}
}
