// Stand-in for Minecraft's Piglin: a piglin that can be a baby, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Piglin extends AbstractPiglin {
	public Piglin(EntityType<? extends Piglin> type, Level level) {
		super(type, level);
	}

	public void setBaby(boolean baby) {
		this.baby = baby;
	}
}
