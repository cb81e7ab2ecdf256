// Stand-in for Minecraft's VillagerType: the biome look of a villager, registered by name, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.npc;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public record VillagerType(String name) {
	public static final VillagerType PLAINS = register("plains");
	public static final VillagerType DESERT = register("desert");
	public static final VillagerType JUNGLE = register("jungle");
	public static final VillagerType SAVANNA = register("savanna");
	public static final VillagerType SNOW = register("snow");
	public static final VillagerType SWAMP = register("swamp");
	public static final VillagerType TAIGA = register("taiga");

	private static VillagerType register(String name) {
		return Registry.register(BuiltInRegistries.VILLAGER_TYPE, ResourceLocation.withDefaultNamespace(name),
				new VillagerType(name));
	}
}
