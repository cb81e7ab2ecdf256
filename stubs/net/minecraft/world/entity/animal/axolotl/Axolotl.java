// Stand-in for Minecraft's Axolotl: its colour, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal.axolotl;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Axolotl extends Animal {
	private Variant variant = Variant.LUCY;

	public Axolotl(EntityType<? extends Axolotl> type, Level level) {
		super(type, level);
	}

	public Variant getVariant() {
		return variant;
	}

	public void setVariant(Variant variant) {
		this.variant = variant;
	}

	public enum Variant implements StringRepresentable {
		LUCY, WILD, GOLD, CYAN, BLUE;
	}
}
