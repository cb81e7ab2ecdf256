/*
 * Checks the ledger's data rules without a host: how damage tags pick a death style, how kinds
 * normalise their strings, and how stored and wire ledgers skip rows they cannot read.
 */
package com.galtato.guilt.ledger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;

import org.junit.jupiter.api.Test;

class LedgerRulesTest {

	@SafeVarargs
	private static DeathStyle styleOf(TagKey<DamageType>... tags) {
		// Builds a damage source whose type carries exactly the given tags, so each case controls
		// which tags compete.
		return DeathStyle.fromDamageSource(new DamageSource(new DamageType(Set.of(tags)), null));
	}

	@Test
	void deathStyleTakesTheFirstMatchingTagAndFallsBackToPlain() {
		// Since Set.of has no order, these pairs fix a priority: fire over explosion, explosion
		// over fall, fall over drowning, drowning over projectile, then PLAIN when nothing
		// matches.
		assertEquals(DeathStyle.SCORCHED, styleOf(DamageTypeTags.IS_EXPLOSION, DamageTypeTags.IS_FIRE));
		assertEquals(DeathStyle.SCATTERED, styleOf(DamageTypeTags.IS_FALL, DamageTypeTags.IS_EXPLOSION));
		assertEquals(DeathStyle.BROKEN, styleOf(DamageTypeTags.IS_FALL, DamageTypeTags.IS_DROWNING));
		assertEquals(DeathStyle.SODDEN, styleOf(DamageTypeTags.IS_DROWNING, DamageTypeTags.IS_PROJECTILE));
		assertEquals(DeathStyle.PIERCED, styleOf(DamageTypeTags.IS_PROJECTILE));
		assertEquals(DeathStyle.PLAIN, styleOf());
		// Name lookup is case-sensitive, so a lower-case name falls back to PLAIN, as do ordinals
		// 6 and -1.
		assertEquals(DeathStyle.PLAIN, DeathStyle.fromNameOrPlain("sodden"));
		assertEquals(DeathStyle.PLAIN, DeathStyle.fromOrdinalOrPlain(6));
		assertEquals(DeathStyle.PLAIN, DeathStyle.fromOrdinalOrPlain(-1));
	}

	@Test
	void kindsNormaliseEmptyAndLongStrings() {
		// An empty variant is treated as null and a 70-character name is cut to 64, so both kinds
		// compare equal.
		assertEquals(new GhostKind(EntityType.FOX, DeathStyle.PIERCED, null, true, "x".repeat(64)),
				new GhostKind(EntityType.FOX, DeathStyle.PIERCED, "", true, "x".repeat(70)));
	}

	@Test
	void storedLedgersSumRowsAndDropWhatCannotBeRead() {
		// The two sheep rows add up to 5; the unknown species and the row without an id are
		// dropped, and the wolf row's bad style and wrongly typed v, baby and name leave PLAIN
		// with no look.
		List<Object> rows = List.of(
				Map.of("id", "minecraft:sheep", "style", "PLAIN", "n", 3),
				Map.of("id", "minecraft:sheep", "style", "PLAIN", "n", 2),
				Map.of("id", "minecraft:unicorn", "style", "PLAIN", "n", 4),
				Map.of("style", "PLAIN", "n", 1),
				Map.of("id", "minecraft:wolf", "style", "odd", "n", 1, "v", 7, "baby", "yes", "name", false));
		GuiltLedger ledger = GuiltLedger.CODEC.parse(rows).result().orElseThrow();
		assertEquals(Map.of(new GhostKind(EntityType.SHEEP, DeathStyle.PLAIN), 5, new GhostKind(EntityType.WOLF, DeathStyle.PLAIN), 1),
				ledger.counts());
	}

	@Test
	void wireLedgersSkipRowsOfUnknownSpecies() {
		ByteBuf buf = Unpooled.buffer();
		// Two rows are written by hand; the first names an unknown species yet still carries a
		// count of 9, which must be read and discarded so that the cat row decodes from the right
		// place.
		ByteBufCodecs.VAR_INT.encode(buf, 2);
		ByteBufCodecs.STRING_UTF8.encode(buf, "minecraft:unicorn");
		ByteBufCodecs.VAR_INT.encode(buf, 0);
		buf.writeBoolean(false).writeBoolean(false).writeBoolean(false);
		ByteBufCodecs.VAR_INT.encode(buf, 9);
		GhostKind.STREAM_CODEC.encode(buf, new GhostKind(EntityType.CAT, DeathStyle.BROKEN));
		ByteBufCodecs.VAR_INT.encode(buf, 2);
		assertEquals(Map.of(new GhostKind(EntityType.CAT, DeathStyle.BROKEN), 2), GuiltLedger.STREAM_CODEC.decode(buf).counts());
		buf.clear();
		// An id that is not a valid resource location, with four zero bytes after it, should
		// decode to a kind with a null species rather than throw.
		ByteBufCodecs.STRING_UTF8.encode(buf, "Not An Id");
		buf.writeBytes(new byte[] {0, 0, 0, 0});
		assertNull(GhostKind.STREAM_CODEC.decode(buf).species());
	}
}
