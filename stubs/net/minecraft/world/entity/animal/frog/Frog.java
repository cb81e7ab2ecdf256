// Stand-in for Minecraft's Frog: its look, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.FrogVariant;
import net.minecraft.world.level.Level;

public class Frog extends Animal {
	private Holder<FrogVariant> variant;

	public Frog(EntityType<? extends Frog> type, Level level) {
		super(type, level);
		variant = level.registryAccess().holder(Registries.FROG_VARIANT, "temperate");
	}

	public Holder<FrogVariant> getVariant() {
		return variant;
	}

	public void setVariant(Holder<FrogVariant> variant) {
		// Only a plain field here, whereas Minecraft stores it as synced entity data.
		this.variant = variant;
	}
}
