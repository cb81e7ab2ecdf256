/*
 * Unit-checks the server's rules for whether a kill haunts and for how a mob's look round-trips
 * through its variant string, using dummies created in a bare ClientLevel. The mod is loaded once
 * before all tests so that its registrations are in place for these calls.
 */
package com.galtato.guilt.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Markings;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServerRulesTest {
	private static final Level LEVEL = new ClientLevel();

	@BeforeAll
	static void loadMod() {
		ModLoader.load(Dist.CLIENT);
	}

	/**
	 * The flags are, in order, tamed, unconditional, swing-first, enemy, passive and provoked,
	 * matching the EligibilityFacts constructor.
	 */
	private static boolean eligible(boolean tamed, boolean unconditional, boolean swingFirst, boolean enemy, boolean passive,
			boolean provoked) {
		return HauntEligibility.isEligible(new EligibilityFacts(tamed, unconditional, swingFirst, enemy, passive, provoked));
	}

	private static String roundTrip(EntityType<? extends LivingEntity> type, String variant) {
		LivingEntity dummy = type.create(LEVEL);
		SpeciesVariants.apply(dummy, variant);
		return SpeciesVariants.extract(dummy);
	}

	@Test
	void eligibilityRulesApplyInOrder() {
		// Tamed and unconditional mobs count whatever else holds, provoked counts even for an
		// enemy, and among unprovoked mobs a passive one counts only when it is neither
		// swing-first nor an enemy.
		assertTrue(eligible(true, false, true, true, false, false), "a tamed pet counts unprovoked");
		assertTrue(eligible(false, true, true, false, false, false), "a golem counts unprovoked");
		assertTrue(eligible(false, false, true, true, false, true), "a provoked piglin counts");
		assertFalse(eligible(false, false, true, false, true, false), "an unprovoked neutral animal does not");
		assertFalse(eligible(false, false, false, true, true, false));
		assertTrue(eligible(false, false, false, false, true, false));
		assertFalse(eligible(false, false, false, false, false, false));
		Wolf wolf = EntityType.WOLF.create(LEVEL);
		wolf.setOwnerUUID(UUID.randomUUID());
		// Giving the wolf an owner is enough for extract to report it as tamed and eligible.
		assertTrue(HauntEligibility.isEligible(HauntEligibility.extract(wolf)));
		for (EntityType<? extends LivingEntity> type : List.of(EntityType.SNOW_GOLEM, EntityType.ALLAY, EntityType.TROPICAL_FISH,
				EntityType.BAT))
			assertTrue(HauntEligibility.isEligible(HauntEligibility.extract(type.create(LEVEL))), type.toString());
	}

	@Test
	void variantsRoundTripThroughTheirStoredString() {
		// Sheep strings hold the colour and an optional /sheared suffix; the others round-trip as
		// written, and a zombie has no variant and gives null.
		for (String v : new String[] {"red/sheared", "lime"})
			assertEquals(v, roundTrip(EntityType.SHEEP, v));
		assertEquals("spotted/blue", roundTrip(EntityType.WOLF, "spotted/blue"));
		assertEquals("chestnut/white_dots", roundTrip(EntityType.HORSE, "chestnut/white_dots"));
		assertEquals("desert/farmer", roundTrip(EntityType.VILLAGER, "desert/farmer"));
		assertEquals("siamese", roundTrip(EntityType.CAT, "siamese"));
		assertEquals("screaming", roundTrip(EntityType.GOAT, "screaming"));
		assertEquals("65795", roundTrip(EntityType.TROPICAL_FISH, "65795"));
		assertNull(SpeciesVariants.extract(EntityType.ZOMBIE.create(LEVEL)));
	}

	@Test
	void unknownVariantsLeaveTheDummyAsItWas() {
		Sheep sheep = EntityType.SHEEP.create(LEVEL);
		sheep.setColor(DyeColor.BLUE);
		// An unknown colour is ignored, so the sheep keeps the blue it already had.
		SpeciesVariants.apply(sheep, "mauve");
		assertEquals(DyeColor.BLUE, sheep.getColor());
		// An unknown villager type leaves the dummy's plains but still applies the profession.
		assertEquals("plains/farmer", roundTrip(EntityType.VILLAGER, "nowhere/farmer"));
		LivingEntity fish = EntityType.TROPICAL_FISH.create(LEVEL);
		SpeciesVariants.apply(fish, "65795");
		// A variant that does not parse as a number leaves the earlier 65795 in place.
		SpeciesVariants.apply(fish, "not a number");
		assertEquals("65795", SpeciesVariants.extract(fish));
		Horse horse = EntityType.HORSE.create(LEVEL);
		// The known colour is applied while the unknown marking is ignored, so the horse extracts
		// as black/none.
		SpeciesVariants.apply(horse, "black/sparkles");
		assertEquals(Markings.NONE, horse.getMarkings());
		assertEquals("black/none", SpeciesVariants.extract(horse));
	}
}
