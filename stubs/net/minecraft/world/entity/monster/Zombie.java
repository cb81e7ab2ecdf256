// Stand-in for Minecraft's Zombie: a monster that can be a baby, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
	public Zombie(EntityType<? extends Zombie> type, Level level) {
		super(type, level);
	}

	public void setBaby(boolean baby) {
		this.baby = baby;
	}
}
