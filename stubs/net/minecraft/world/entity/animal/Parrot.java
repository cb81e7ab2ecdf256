// Stand-in for Minecraft's Parrot: its plumage, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Parrot extends TamableAnimal {
	private Variant variant = Variant.RED_BLUE;

	public Parrot(EntityType<? extends Parrot> type, Level level) {
		super(type, level);
	}

	public Variant getVariant() {
		return variant;
	}

	public void setVariant(Variant variant) {
		// A plain field here; Minecraft keeps this variant in synced entity data.
		this.variant = variant;
	}

	public enum Variant implements StringRepresentable {
		RED_BLUE, BLUE, GREEN, YELLOW_BLUE, GRAY;
	}
}
