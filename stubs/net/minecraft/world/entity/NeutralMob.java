// Stand-in for Minecraft's NeutralMob: a mob that turns on whoever strikes it, written for the guilt mod's stand-in host.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

public interface NeutralMob {
	@Nullable
	LivingEntity getTarget();
}
