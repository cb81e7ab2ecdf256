// Stand-in for Minecraft's Wolf: its look and collar colour, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal implements NeutralMob {
	private Holder<WolfVariant> variant;
	private DyeColor collarColor = DyeColor.RED;

	public Wolf(EntityType<? extends Wolf> type, Level level) {
		super(type, level);
		variant = level.registryAccess().holder(Registries.WOLF_VARIANT, "pale");
	}

	public Holder<WolfVariant> getVariant() {
		return variant;
	}

	public void setVariant(Holder<WolfVariant> variant) {
		this.variant = variant;
	}

	public DyeColor getCollarColor() {
		return collarColor;
	}

	// public through the mod's access transformer
	public void setCollarColor(DyeColor collarColor) {
		this.collarColor = collarColor;
	}
}
