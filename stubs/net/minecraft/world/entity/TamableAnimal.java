// Stand-in for Minecraft's TamableAnimal: an animal that can have an owner, written for the guilt mod's stand-in host.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class TamableAnimal extends Animal {
	@Nullable
	private UUID owner;
	private boolean tame;

	public TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	@Nullable
	public UUID getOwnerUUID() {
		return owner;
	}

	public void setOwnerUUID(@Nullable UUID owner) {
		this.owner = owner;
	}

	public boolean isTame() {
		return tame;
	}

	public void setTame(boolean tame, boolean applyTamingSideEffects) {
		this.tame = tame;
	}
}
