// Stand-in for Minecraft's DamageType: a kind of damage and the tags it carries, written for the guilt mod's stand-in host.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;

public record DamageType(Set<TagKey<DamageType>> tags) {
}
