package com.galtato.guilt.client;

import com.galtato.guilt.server.SpeciesVariants;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** Shared, render-only, size-capped dummy entities keyed by species + variant + baby. Dummies
 *  are never added to a level: they exist for {@code getAttachments} and the entity renderer.
 *  Never reuse a dummy for simulation state. */
public final class DummyEntityCache {

	/** Soft cap on cached dummies; past it an unseen variant degrades to the default-variant dummy
	 *  rather than allocating. */
	static final int MAX_ENTRIES = 512;

	/** Everything that changes adult-vs-baby geometry or skin joins the cache key. */
	record DummyKey(EntityType<?> species, @Nullable String variant, boolean baby) {}

	private static final Map<DummyKey, Entity> CACHE = new HashMap<>();

	private DummyEntityCache() {}

	/** A cached dummy for the key, or {@code null} when the species is unknown/empty or no client
	 *  level is loaded yet. */
	@Nullable
	public static Entity get(@Nullable EntityType<?> type, @Nullable String variant, boolean baby) {
		if (type == null)
			return null;
		// An entity cannot be created without a level, so no dummy exists before the client joins
		// a world.
		ClientLevel level = Minecraft.getInstance().level;
		if (level == null)
			return null;
		DummyKey key = new DummyKey(type, variant, baby);
		if (CACHE.containsKey(key))
			return CACHE.get(key);
		// The retry passes a null variant and skips this branch, so it recurses at most once.
		// Default-variant dummies can still be added at the cap, so the map may grow slightly past
		// MAX_ENTRIES.
		if (CACHE.size() >= MAX_ENTRIES && variant != null)
			return get(type, null, baby); // At cap: an unseen variant shares the default-variant dummy.
		// create may return null. The null is cached under this key too, so later lookups return
		// null without retrying.
		Entity entity = type.create(level);
		if (entity != null) {
			entity.setNoGravity(true);
			entity.setSilent(true);
			SpeciesVariants.apply(entity, variant);
			SpeciesVariants.setBaby(entity, baby);
		}
		CACHE.put(key, entity);
		return entity;
	}

	/** Drops all cached dummies. */
	public static void clear() {
		CACHE.clear();
	}

	/** Current number of cache entries. */
	static int size() {
		return CACHE.size();
	}
}
