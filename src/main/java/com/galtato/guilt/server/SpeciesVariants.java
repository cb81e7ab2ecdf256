/*
 * Turns the look that sets one mob apart from others of its species into a single string at the
 * kill, and later paints that string back onto a throwaway entity. The static block fills HANDLERS
 * once, when the class loads. The public extract and apply then find a handler by the entity's
 * type and catch any RuntimeException it throws, logging it at debug level. Marks with two parts
 * are joined by a slash and cut apart by split. Registry-backed marks are stored as short ids, and
 * enum marks as serialized or lowercased constant names.
 */
package com.galtato.guilt.server;

import com.galtato.guilt.Guilt;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.TropicalFish;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.animal.horse.Markings;
import net.minecraft.world.entity.animal.horse.Variant;
import net.minecraft.world.entity.monster.Zoglin;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.item.DyeColor;

/**
 * What distinguishes one individual of a species from the rest: sheep colour, fox
 * type, a villager's profession.
 *
 * <p>A variant is read once at the kill and stored as one string; {@link #apply}
 * paints a throwaway entity from that string.
 *
 * <p>Variants with two parts join them with a slash; {@link #split} cuts at the
 * first one.
 */
public final class SpeciesVariants {
	/** One species' variant handling. */
	public interface VariantHandler {
		/** The variant string, or null when the victim carried no readable mark. */
		@Nullable
		String extract(LivingEntity victim);

		/** Paint a stored variant onto a throwaway entity. */
		void apply(Entity dummy, String variant);
	}

	/** Keyed by entity type; types without an entry have no variant. */
	private static final Map<EntityType<?>, VariantHandler> HANDLERS = new HashMap<>();

	static {
		// One handler object serves both villagers and zombie villagers, because both are read and
		// written through VillagerDataHolder.
		VariantHandler villager = handler(SpeciesVariants::extractVillager, SpeciesVariants::applyVillager);
		HANDLERS.put(EntityType.VILLAGER, villager);
		HANDLERS.put(EntityType.ZOMBIE_VILLAGER, villager);

		// A sheared white sheep is stored as "white/sheared" and an unsheared one as "white". On
		// apply, an unknown colour name leaves the dummy's colour as it was, but the sheared state
		// is still set from the second part, which is null and so false for "white".
		HANDLERS.put(EntityType.SHEEP, handler(
				victim -> {
					Sheep sheep = (Sheep) victim;
					String colour = sheep.getColor().getName();
					return sheep.isSheared() ? colour + "/sheared" : colour;
				},
				(dummy, variant) -> {
					Sheep sheep = (Sheep) dummy;
					String[] parts = split(variant);
					DyeColor colour = DyeColor.byName(parts[0], null);
					if (colour != null) sheep.setColor(colour);
					sheep.setSheared("sheared".equals(parts[1]));
				}));

		// If the wolf's variant holder has no registry key, the whole mark is null, collar
		// included. Only tamed wolves get the "/collar" part.
		HANDLERS.put(EntityType.WOLF, handler(
				victim -> {
					Wolf wolf = (Wolf) victim;
					String variant = holderId(wolf.getVariant());
					if (variant == null) return null;
					// A collar colour is only recorded for a tamed wolf.
					return wolf.isTame() ? variant + "/" + wolf.getCollarColor().getName() : variant;
				},
				(dummy, variant) -> {
					Wolf wolf = (Wolf) dummy;
					String[] parts = split(variant);
					// A variant id missing from the dummy level's wolf variant registry leaves the
					// dummy's variant unchanged. A second part, present only for wolves that were
					// tamed, makes the dummy tame before its collar colour is set.
					holder(wolf, Registries.WOLF_VARIANT, parts[0]).ifPresent(wolf::setVariant);
					if (parts[1] != null) {
						wolf.setTame(true, false);
						DyeColor collar = DyeColor.byName(parts[1], null);
						if (collar != null) wolf.setCollarColor(collar);
					}
				}));

		// Cats and frogs store only their variant's short id, which is resolved again through the
		// dummy level's registries when applied.
		HANDLERS.put(EntityType.CAT, handler(
				victim -> holderId(((Cat) victim).getVariant()),
				(dummy, variant) -> {
					Cat cat = (Cat) dummy;
					holder(cat, Registries.CAT_VARIANT, variant).ifPresent(cat::setVariant);
				}));

		HANDLERS.put(EntityType.FROG, handler(
				victim -> holderId(((Frog) victim).getVariant()),
				(dummy, variant) -> {
					Frog frog = (Frog) dummy;
					holder(frog, Registries.FROG_VARIANT, variant).ifPresent(frog::setVariant);
				}));

		// The enum-backed species from here to the mooshroom use the same round trip. The mark is
		// written with getSerializedName and read back with byName, and set skips an unmatched
		// name so the dummy keeps its default.
		HANDLERS.put(EntityType.FOX, handler(
				victim -> ((Fox) victim).getVariant().getSerializedName(),
				(dummy, variant) -> set(byName(Fox.Type.values(), variant), value -> ((Fox) dummy).setVariant(value))));

		HANDLERS.put(EntityType.RABBIT, handler(
				victim -> ((Rabbit) victim).getVariant().getSerializedName(),
				(dummy, variant) -> set(byName(Rabbit.Variant.values(), variant), value -> ((Rabbit) dummy).setVariant(value))));

		HANDLERS.put(EntityType.LLAMA, handler(
				victim -> ((Llama) victim).getVariant().getSerializedName(),
				(dummy, variant) -> set(byName(Llama.Variant.values(), variant), value -> ((Llama) dummy).setVariant(value))));
		// The trader llama shares the llama's handler object, so its casts to Llama must hold for
		// trader llamas too.
		HANDLERS.put(EntityType.TRADER_LLAMA, HANDLERS.get(EntityType.LLAMA));

		HANDLERS.put(EntityType.PARROT, handler(
				victim -> ((Parrot) victim).getVariant().getSerializedName(),
				(dummy, variant) -> set(byName(Parrot.Variant.values(), variant), value -> ((Parrot) dummy).setVariant(value))));

		HANDLERS.put(EntityType.AXOLOTL, handler(
				victim -> ((Axolotl) victim).getVariant().getSerializedName(),
				(dummy, variant) -> set(byName(Axolotl.Variant.values(), variant), value -> ((Axolotl) dummy).setVariant(value))));

		HANDLERS.put(EntityType.MOOSHROOM, handler(
				victim -> ((MushroomCow) victim).getVariant().getSerializedName(),
				(dummy, variant) -> set(byName(MushroomCow.MushroomType.values(), variant), value ->
						((MushroomCow) dummy).setVariant(value))));

		// Horse marks are "colour/markings", with the markings written as the lowercased enum
		// constant name. For that reason apply matches them with byEnumName rather than byName.
		HANDLERS.put(EntityType.HORSE, handler(
				victim -> {
					Horse horse = (Horse) victim;
					return horse.getVariant().getSerializedName() + "/" + horse.getMarkings().name().toLowerCase(Locale.ROOT);
				},
				(dummy, variant) -> {
					Horse horse = (Horse) dummy;
					String[] parts = split(variant);
					Variant colour = byName(Variant.values(), parts[0]);
					Markings markings = byEnumName(Markings.values(), parts[1]);
					// An unknown colour skips the whole call. Unknown or absent markings fall back
					// to Markings.NONE.
					if (colour != null) horse.setVariantAndMarkings(colour, markings != null ? markings : Markings.NONE);
				}));

		// Panda marks are "main/hidden" genes. Each part is matched and set on its own, so one
		// unknown gene leaves only that gene unchanged.
		HANDLERS.put(EntityType.PANDA, handler(
				victim -> {
					Panda panda = (Panda) victim;
					return panda.getMainGene().getSerializedName() + "/" + panda.getHiddenGene().getSerializedName();
				},
				(dummy, variant) -> {
					Panda panda = (Panda) dummy;
					String[] parts = split(variant);
					set(byName(Panda.Gene.values(), parts[0]), panda::setMainGene);
					set(byName(Panda.Gene.values(), parts[1]), panda::setHiddenGene);
				}));

		// Only a screaming goat carries a mark.
		HANDLERS.put(EntityType.GOAT, handler(
				victim -> ((Goat) victim).isScreamingGoat() ? "screaming" : null,
				(dummy, variant) -> ((Goat) dummy).setScreamingGoat("screaming".equals(variant))));

		// The fish's pattern and both colours are packed into one int and stored as its decimal
		// string.
		HANDLERS.put(EntityType.TROPICAL_FISH, handler(
				victim -> {
					TropicalFish fish = (TropicalFish) victim;
					return Integer.toString(new TropicalFish.Variant(fish.getVariant(),
							fish.getBaseColor(), fish.getPatternColor()).getPackedId());
				},
				SpeciesVariants::applyTropicalFish));
	}

	private SpeciesVariants() {}

	/** The variant mark on a victim, or null if it carried none we read. */
	@Nullable
	public static String extract(LivingEntity victim) {
		// Types with no handler carry no mark.
		VariantHandler handler = HANDLERS.get(victim.getType());
		if (handler == null) return null;
		// A handler failure becomes a null mark, so the kill is still recorded without a variant.
		try {
			return handler.extract(victim);
		} catch (RuntimeException e) {
			Guilt.LOGGER.debug("could not read the variant of {}", victim.getType(), e);
			return null;
		}
	}

	/** Paint a throwaway with a stored variant; a variant that cannot be applied
	 * changes nothing. */
	public static void apply(@Nullable Entity dummy, @Nullable String variant) {
		// A null dummy or variant is a no-op, so kills recorded without a mark paint nothing.
		if (dummy == null || variant == null) return;
		VariantHandler handler = HANDLERS.get(dummy.getType());
		if (handler == null) return;
		try {
			handler.apply(dummy, variant);
		} catch (RuntimeException e) {
			Guilt.LOGGER.debug("could not apply variant '{}' to {}", variant, dummy.getType(), e);
		}
	}

	/** Was the victim a baby? */
	public static boolean isBaby(LivingEntity victim) {
		return victim.isBaby();
	}

	/** Make a throwaway a baby, for the mob types that have one. */
	public static void setBaby(@Nullable Entity dummy, boolean baby) {
		// False never un-babies a dummy; it only returns. AgeableMob is checked first, and the
		// zombie, piglin and zoglin branches cover types with their own setBaby.
		if (dummy == null || !baby) return;
		if (dummy instanceof AgeableMob ageable) ageable.setBaby(true);
		else if (dummy instanceof Zombie zombie) zombie.setBaby(true);
		else if (dummy instanceof Piglin piglin) piglin.setBaby(true);
		else if (dummy instanceof Zoglin zoglin) zoglin.setBaby(true);
	}

	/** Does this species have a variant handler? */
	public static boolean hasHandler(EntityType<?> species) {
		return HANDLERS.containsKey(species);
	}

	@Nullable
	private static String extractVillager(LivingEntity victim) {
		// A plains farmer comes out as "plains/farmer" through shortId. If either registry key is
		// missing, the whole mark is null.
		VillagerData data = ((VillagerDataHolder) victim).getVillagerData();
		ResourceLocation type = BuiltInRegistries.VILLAGER_TYPE.getKey(data.getType());
		ResourceLocation profession = BuiltInRegistries.VILLAGER_PROFESSION.getKey(data.getProfession());
		if (type == null || profession == null) return null;
		return shortId(type) + "/" + shortId(profession);
	}

	private static void applyVillager(Entity dummy, String variant) {
		String[] parts = split(variant);
		VillagerDataHolder holder = (VillagerDataHolder) dummy;
		// Each part is looked up separately. If only one resolves, the other keeps the dummy's
		// current value, and if neither resolves the data is left untouched.
		VillagerType type = lookup(BuiltInRegistries.VILLAGER_TYPE, parts[0]);
		VillagerProfession profession = lookup(BuiltInRegistries.VILLAGER_PROFESSION, parts[1]);
		if (type == null && profession == null) return;
		VillagerData current = holder.getVillagerData();
		holder.setVillagerData(new VillagerData(
				type != null ? type : current.getType(),
				profession != null ? profession : current.getProfession(),
				1));
	}

	@Nullable
	private static <T> T lookup(Registry<T> registry, @Nullable String id) {
		if (id == null) return null;
		// tryParse gives null for malformed ids. The containsKey check means an unknown id yields
		// null rather than whatever the registry's get returns for a missing key.
		ResourceLocation key = ResourceLocation.tryParse(id);
		return key != null && registry.containsKey(key) ? registry.get(key) : null;
	}

	/** {@link TropicalFish} keeps its whole look in one packed int, the one its
	 * bucket tag stores, so loading that tag sets all of it at once. */
	private static void applyTropicalFish(Entity dummy, String variant) {
		// A mark that is not a decimal int leaves the fish unchanged.
		int packed;
		try {
			packed = Integer.parseInt(variant);
		} catch (NumberFormatException e) {
			return;
		}
		CompoundTag tag = new CompoundTag();
		// loadFromBucketTag reads the packed look from this key, so pattern and both colours are
		// set in one step.
		tag.putInt("BucketVariantTag", packed);
		((TropicalFish) dummy).loadFromBucketTag(tag);
	}

	private static VariantHandler handler(Function<LivingEntity, String> extractor,
			BiConsumer<Entity, String> applier) {
		// Adapts an extractor lambda and an applier lambda into a VariantHandler.
		return new VariantHandler() {
			@Override
			@Nullable
			public String extract(LivingEntity victim) {
				return extractor.apply(victim);
			}

			@Override
			public void apply(Entity dummy, String variant) {
				applier.accept(dummy, variant);
			}
		};
	}

	/**
	 * Cut a stored variant at its first slash; the second part is null when there is none.
	 */
	private static String[] split(String variant) {
		// "black/sheared" gives {"black", "sheared"}, "plains" gives {"plains", null}, and "a/b/c"
		// gives {"a", "b/c"}. The array always has two slots, so parts[1] never throws an index
		// error.
		int slash = variant.indexOf('/');
		return slash < 0 ? new String[] {variant, null}
				: new String[] {variant.substring(0, slash), variant.substring(slash + 1)};
	}

	/** Vanilla ids drop their namespace: {@code fox} rather than {@code minecraft:fox}. */
	private static String shortId(ResourceLocation id) {
		// Non-vanilla ids keep their namespace, so they still parse back to the same key. Bare
		// vanilla paths parse to the minecraft namespace.
		return "minecraft".equals(id.getNamespace()) ? id.getPath() : id.toString();
	}

	@Nullable
	private static String holderId(Holder<?> holder) {
		// A holder that has no registry key yields null instead of an id.
		return holder.unwrapKey().map(key -> shortId(key.location())).orElse(null);
	}

	/**
	 * Unresolvable ids give an empty result rather than throwing.
	 */
	private static <T> Optional<Holder.Reference<T>> holder(Entity dummy, ResourceKey<Registry<T>> registryKey,
			@Nullable String id) {
		if (id == null) return Optional.empty();
		ResourceLocation key = ResourceLocation.tryParse(id);
		if (key == null) return Optional.empty();
		// The lookup goes through the dummy level's registry access. The result is empty when that
		// registry is absent or holds no entry for the id.
		return dummy.level().registryAccess().registry(registryKey).flatMap(r -> r.getHolder(key));
	}

	/** Finds an enum constant by its serialized name, or null. */
	@Nullable
	private static <E extends Enum<E> & StringRepresentable> E byName(E[] values, @Nullable String name) {
		if (name == null) return null;
		for (E value : values) {
			// Linear scan. The first constant whose serialized name matches wins.
			if (value.getSerializedName().equals(name)) return value;
		}
		return null;
	}

	@Nullable
	private static <E extends Enum<E>> E byEnumName(E[] values, @Nullable String name) {
		if (name == null) return null;
		for (E value : values) {
			// Compares lowercased constant names, the form the horse extractor writes for
			// markings.
			if (value.name().toLowerCase(Locale.ROOT).equals(name)) return value;
		}
		return null;
	}

	private static <T> void set(@Nullable T value, Consumer<T> setter) {
		// A null value means no match, so the setter is skipped and the dummy keeps its current
		// state.
		if (value != null) setter.accept(value);
	}
}
