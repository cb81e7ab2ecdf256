// Stand-in for Minecraft's Rabbit: its coat, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Rabbit extends Animal {
	private Variant variant = Variant.BROWN;

	public Rabbit(EntityType<? extends Rabbit> type, Level level) {
		super(type, level);
	}

	public Variant getVariant() {
		return variant;
	}

	public void setVariant(Variant variant) {
		this.variant = variant;
	}

	public enum Variant implements StringRepresentable {
		BROWN, WHITE, BLACK, WHITE_SPLOTCHED, GOLD, SALT, EVIL;
	}
}
