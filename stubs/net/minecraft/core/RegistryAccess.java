// Stand-in for Minecraft's RegistryAccess: the data-loaded registries a level sees, written for the guilt mod's stand-in host.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.CatVariant;
import net.minecraft.world.entity.animal.FrogVariant;
import net.minecraft.world.entity.animal.WolfVariant;

public final class RegistryAccess {
	/** What the stand-in's data packs hold: a few variants of each data-driven kind. */
	public static final RegistryAccess DEFAULT = new RegistryAccess();

	private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

	private RegistryAccess() {
		fill(Registries.WOLF_VARIANT, WolfVariant::new, "pale", "ashen", "black", "chestnut", "rusty", "snowy",
				"spotted", "striped", "woods");
		fill(Registries.CAT_VARIANT, CatVariant::new, "tabby", "black", "red", "siamese", "british_shorthair",
				"calico", "persian", "ragdoll", "white", "jellie", "all_black");
		fill(Registries.FROG_VARIANT, FrogVariant::new, "temperate", "warm", "cold");
	}

	private <T> void fill(ResourceKey<Registry<T>> key, Supplier<T> factory, String... names) {
		Registry<T> registry = new Registry<>(key);
		for (String name : names) {
			ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
			Registry.register(registry, id, factory.get());
		}
		registries.put(key, registry);
	}

	@SuppressWarnings("unchecked")
	public <T> Optional<Registry<T>> registry(ResourceKey<? extends Registry<? extends T>> key) {
		return Optional.ofNullable((Registry<T>) registries.get(key));
	}

	/** The registered holder, for a stand-in entity's default variant. */
	public <T> Holder<T> holder(ResourceKey<Registry<T>> key, String name) {
		return this.<T>registry(key).flatMap(r -> r.getHolder(ResourceLocation.withDefaultNamespace(name))).orElseThrow();
	}
}
