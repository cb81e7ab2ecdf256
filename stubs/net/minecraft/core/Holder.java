// Stand-in for Minecraft's Holder: a registry entry and its key, written for the guilt mod's stand-in host.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {

	Optional<ResourceKey<T>> unwrapKey();

	/** A registered entry, known by the key it is registered under. */
	record Reference<T>(ResourceKey<T> key) implements Holder<T> {
		@Override
		public Optional<ResourceKey<T>> unwrapKey() {
			return Optional.of(key);
		}
	}
}
