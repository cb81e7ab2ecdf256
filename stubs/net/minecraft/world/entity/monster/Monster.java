// Stand-in for Minecraft's Monster: a hostile mob, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Monster extends PathfinderMob implements Enemy {
	public Monster(EntityType<? extends Monster> type, Level level) {
		super(type, level);
	}
}
