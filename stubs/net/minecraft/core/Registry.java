// Stand-in for Minecraft's Registry: ids, numeric ids and holders of registered values, written for the guilt mod's stand-in host.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> byId = new HashMap<>();
	private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
	private final List<T> byNumber = new ArrayList<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		if (registry.byId.containsKey(id))
			throw new IllegalStateException("Duplicate id " + id + " in " + registry.key.location());
		registry.byId.put(id, value);
		registry.ids.put(value, id);
		registry.byNumber.add(value);
		return value;
	}

	public boolean containsKey(ResourceLocation id) {
		return byId.containsKey(id);
	}

	@Nullable
	public T get(@Nullable ResourceLocation id) {
		return id == null ? null : byId.get(id);
	}

	@Nullable
	public ResourceLocation getKey(T value) {
		return ids.get(value);
	}

	/** The order of registration, or -1 for an unregistered value. */
	public int getId(@Nullable T value) {
		return byNumber.indexOf(value);
	}

	/**
	 * Makes a new Reference on each call that holds only the key. Minecraft's registry instead
	 * returns the one stored reference, bound to its value.
	 */
	public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
		return byId.containsKey(id) ? Optional.of(new Holder.Reference<>(ResourceKey.create(key, id)))
				: Optional.empty();
	}
}
