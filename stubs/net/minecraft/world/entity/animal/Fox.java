// Stand-in for Minecraft's Fox: its coat, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Fox extends Animal {
	private Type variant = Type.RED;

	public Fox(EntityType<? extends Fox> type, Level level) {
		super(type, level);
	}

	public Type getVariant() {
		return variant;
	}

	public void setVariant(Type variant) {
		this.variant = variant;
	}

	public enum Type implements StringRepresentable {
		RED, SNOW;
	}
}
