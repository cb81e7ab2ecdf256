// Stand-in for Minecraft's DamageTypeTags: the damage tags the mod reads, written for the guilt mod's stand-in host.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
	public static final TagKey<DamageType> IS_FIRE = tag("is_fire");
	public static final TagKey<DamageType> IS_EXPLOSION = tag("is_explosion");
	public static final TagKey<DamageType> IS_FALL = tag("is_fall");
	public static final TagKey<DamageType> IS_DROWNING = tag("is_drowning");
	public static final TagKey<DamageType> IS_PROJECTILE = tag("is_projectile");

	private DamageTypeTags() {}

	private static TagKey<DamageType> tag(String name) {
		return TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
	}
}
