// Stand-in for Minecraft's EntityType: a registered species that can make its entities, written for the guilt mod's stand-in host.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.TropicalFish;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Zoglin;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Each species here holds only a factory and a height, unlike Minecraft, whose types also carry a
 * width, a mob category and required feature flags.
 */
public final class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = register("player", null, 1.8f);
	public static final EntityType<ArmorStand> ARMOR_STAND = register("armor_stand", ArmorStand::new, 1.975f);
	public static final EntityType<Sheep> SHEEP = register("sheep", Sheep::new, 1.3f);
	public static final EntityType<Wolf> WOLF = register("wolf", Wolf::new, 0.85f);
	public static final EntityType<Cat> CAT = register("cat", Cat::new, 0.7f);
	public static final EntityType<Frog> FROG = register("frog", Frog::new, 0.5f);
	public static final EntityType<Fox> FOX = register("fox", Fox::new, 0.7f);
	public static final EntityType<Rabbit> RABBIT = register("rabbit", Rabbit::new, 0.5f);
	public static final EntityType<Llama> LLAMA = register("llama", Llama::new, 1.87f);
	/**
	 * In this stub this makes a plain Llama, where Minecraft makes a TraderLlama.
	 */
	public static final EntityType<Llama> TRADER_LLAMA = register("trader_llama", Llama::new, 1.87f);
	public static final EntityType<Parrot> PARROT = register("parrot", Parrot::new, 0.9f);
	public static final EntityType<Axolotl> AXOLOTL = register("axolotl", Axolotl::new, 0.42f);
	public static final EntityType<MushroomCow> MOOSHROOM = register("mooshroom", MushroomCow::new, 1.4f);
	public static final EntityType<Horse> HORSE = register("horse", Horse::new, 1.6f);
	public static final EntityType<Panda> PANDA = register("panda", Panda::new, 1.25f);
	public static final EntityType<Goat> GOAT = register("goat", Goat::new, 1.3f);
	public static final EntityType<TropicalFish> TROPICAL_FISH = register("tropical_fish", TropicalFish::new, 0.4f);
	/**
	 * In this stub this makes a plain AbstractGolem, where Minecraft makes a SnowGolem.
	 */
	public static final EntityType<AbstractGolem> SNOW_GOLEM = register("snow_golem", AbstractGolem::new, 1.9f);
	public static final EntityType<Allay> ALLAY = register("allay", Allay::new, 0.6f);
	/**
	 * In this stub this makes a plain AmbientCreature, where Minecraft makes a Bat.
	 */
	public static final EntityType<AmbientCreature> BAT = register("bat", AmbientCreature::new, 0.9f);
	public static final EntityType<Villager> VILLAGER = register("villager", Villager::new, 1.95f);
	public static final EntityType<ZombieVillager> ZOMBIE_VILLAGER = register("zombie_villager", ZombieVillager::new, 1.95f);
	public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, 1.95f);
	public static final EntityType<Piglin> PIGLIN = register("piglin", Piglin::new, 1.95f);
	public static final EntityType<Zoglin> ZOGLIN = register("zoglin", Zoglin::new, 1.4f);

	/** Makes one entity of a species in a level. */
	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	@Nullable
	private final EntityFactory<T> factory;
	private final float height;

	private EntityType(@Nullable EntityFactory<T> factory, float height) {
		this.factory = factory;
		this.height = height;
	}

	private static <T extends Entity> EntityType<T> register(String name, @Nullable EntityFactory<T> factory, float height) {
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name),
				new EntityType<>(factory, height));
	}

	/** A new entity, not added to the level; null for a species that is not made this way. */
	@Nullable
	public T create(Level level) {
		// There is no feature-flag check here, unlike Minecraft, which also gives null for a
		// species that is not enabled in the level.
		return factory == null ? null : factory.create(this, level);
	}

	public float getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this));
	}
}
