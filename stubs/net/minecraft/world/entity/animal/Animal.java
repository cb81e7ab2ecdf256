// Stand-in for Minecraft's Animal: an animal, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.level.Level;

public class Animal extends AgeableMob {
	public Animal(EntityType<? extends Animal> type, Level level) {
		super(type, level);
	}
}
