// Stand-in for Minecraft's DamageSource: a damage type and who dealt it, written for the guilt mod's stand-in host.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final DamageType type;
	@Nullable
	private final Entity attacker;

	public DamageSource(DamageType type, @Nullable Entity attacker) {
		this.type = type;
		this.attacker = attacker;
	}

	public boolean is(TagKey<DamageType> tag) {
		return type.tags().contains(tag);
	}

	/** Who is credited: the player or mob behind the hit, or null. */
	@Nullable
	public Entity getEntity() {
		return attacker;
	}
}
