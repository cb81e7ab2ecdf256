// Stand-in for Minecraft's Llama: its coat, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Llama extends Animal {
	private Variant variant = Variant.CREAMY;

	public Llama(EntityType<? extends Llama> type, Level level) {
		super(type, level);
	}

	public Variant getVariant() {
		return variant;
	}

	public void setVariant(Variant variant) {
		this.variant = variant;
	}

	public enum Variant implements StringRepresentable {
		CREAMY, WHITE, BROWN, GRAY;
	}
}
