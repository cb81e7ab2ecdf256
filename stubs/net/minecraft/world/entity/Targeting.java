// Stand-in for Minecraft's Targeting: something that can pick a target, written for the guilt mod's stand-in host.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

public interface Targeting {
	@Nullable
	LivingEntity getTarget();
}
