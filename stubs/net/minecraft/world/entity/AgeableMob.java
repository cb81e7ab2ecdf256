// Stand-in for Minecraft's AgeableMob: a mob that can be a baby, written for the guilt mod's stand-in host.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class AgeableMob extends PathfinderMob {
	public AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
		super(type, level);
	}

	public void setBaby(boolean baby) {
		this.baby = baby;
	}
}
