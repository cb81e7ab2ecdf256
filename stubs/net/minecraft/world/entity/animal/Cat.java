// Stand-in for Minecraft's Cat: its look, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Cat extends TamableAnimal {
	private Holder<CatVariant> variant;

	public Cat(EntityType<? extends Cat> type, Level level) {
		super(type, level);
		variant = level.registryAccess().holder(Registries.CAT_VARIANT, "tabby");
	}

	public Holder<CatVariant> getVariant() {
		return variant;
	}

	public void setVariant(Holder<CatVariant> variant) {
		// A plain field here; Minecraft stores the variant as synced entity data.
		this.variant = variant;
	}
}
