// Stand-in for Minecraft's LivingEntity: a body with a head and a yaw, written for the guilt mod's stand-in host.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO;
	/** Only the species that can be young expose a setter. */
	protected boolean baby;

	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
	}

	public boolean isBaby() {
		return baby;
	}
}
