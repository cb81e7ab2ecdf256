// Stand-in for Minecraft's Horse: coat colour and markings, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Horse extends Animal {
	private Variant variant = Variant.WHITE;
	private Markings markings = Markings.NONE;

	public Horse(EntityType<? extends Horse> type, Level level) {
		super(type, level);
	}

	public Variant getVariant() {
		return variant;
	}

	public Markings getMarkings() {
		return markings;
	}

	// public through the mod's access transformer
	public void setVariantAndMarkings(Variant variant, Markings markings) {
		this.variant = variant;
		this.markings = markings;
	}
}
