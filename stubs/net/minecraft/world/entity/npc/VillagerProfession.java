// Stand-in for Minecraft's VillagerProfession: a villager's job, registered by name, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.npc;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only the name is kept here, unlike Minecraft's profession, which also carries its job-site and
 * work-sound data.
 */
public record VillagerProfession(String name) {
	public static final VillagerProfession NONE = register("none");
	public static final VillagerProfession ARMORER = register("armorer");
	public static final VillagerProfession BUTCHER = register("butcher");
	public static final VillagerProfession CARTOGRAPHER = register("cartographer");
	public static final VillagerProfession CLERIC = register("cleric");
	public static final VillagerProfession FARMER = register("farmer");
	public static final VillagerProfession FISHERMAN = register("fisherman");
	public static final VillagerProfession FLETCHER = register("fletcher");
	public static final VillagerProfession LEATHERWORKER = register("leatherworker");
	public static final VillagerProfession LIBRARIAN = register("librarian");
	public static final VillagerProfession MASON = register("mason");
	public static final VillagerProfession NITWIT = register("nitwit");
	public static final VillagerProfession SHEPHERD = register("shepherd");
	public static final VillagerProfession TOOLSMITH = register("toolsmith");
	public static final VillagerProfession WEAPONSMITH = register("weaponsmith");

	private static VillagerProfession register(String name) {
		return Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, ResourceLocation.withDefaultNamespace(name),
				new VillagerProfession(name));
	}
}
