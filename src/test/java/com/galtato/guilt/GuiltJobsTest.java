/*
 * Runs end-to-end checks by feeding command lines to the host through run() and reading back
 * server attachments, client stores and drawn frames. Each test starts from the fresh server and
 * logged-out client that HostTestBase prepares, so ledgers, quiet deadlines and config values
 * never carry from one test to the next. Several cases depend on ordering: game time only moves on
 * tick, so deadlines are predictable sums, and settingsAreReadFromTheFilesAtStart restarts the
 * host after writing the config files.
 */
package com.galtato.guilt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtato.guilt.client.ClientLedgerStore;
import com.galtato.guilt.client.ClientQuietState;
import com.galtato.guilt.client.GhostFlockManager;
import com.galtato.guilt.config.GuiltConfig;
import com.galtato.guilt.item.GuiltItems;
import com.galtato.guilt.ledger.DeathStyle;
import com.galtato.guilt.ledger.GhostKind;
import com.mojang.blaze3d.vertex.BufferBuilder;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class GuiltJobsTest extends HostTestBase {

	/**
	 * Returns null when the attachment was never set, which is how the tests tell an unprovoked
	 * mob apart from one marked TRUE.
	 */
	private static Boolean provoked(Entity mob) {
		return mob.getExistingDataOrNull(GuiltAttachments.PROVOKED);
	}

	@Test
	void startRegistersAttachmentsItemConfigsAndPayloadHandlers() {
		// Three attachment ids, one item, two config specs and three clientbound payloads are
		// expected; starting the host must also write both TOML files into configDir.
		for (String id : new String[] {"ledger", "provoked", "quiet_until"})
			assertTrue(NeoForgeRegistries.ATTACHMENT_TYPES.containsKey(ResourceLocation.fromNamespaceAndPath("guilt", id)), id);
		assertEquals(GuiltItems.QUIET_CANDLE.get(), BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("guilt", "quiet_candle")));
		assertEquals(2, ModLoader.load(Dist.CLIENT).getConfigs().size());
		for (String id : new String[] {"ledger_full", "ledger_delta", "quiet_until"})
			assertNotNull(PayloadRegistrar.clientbound(ResourceLocation.fromNamespaceAndPath("guilt", id)), id);
		assertTrue(Files.exists(configDir.resolve("guilt-server.toml")) && Files.exists(configDir.resolve("guilt-client.toml")));
	}

	@Test
	void aPlayersHitOnASwingFirstMobNotTargetingThemProvokesIt() {
		// Alice hits w (targeting nobody) and p (targeting Bob), which should both become
		// provoked; m and q already target Alice, s is a sheep, and n is hit by the zombie z
		// rather than a player.
		run("join Alice", "join Bob", "spawn w wolf", "spawn p piglin target=Bob", "spawn m wolf target=Alice",
				"spawn q piglin target=Alice", "spawn s sheep", "spawn z zombie", "spawn n wolf",
				"hit Alice w", "hit Alice p", "hit Alice m", "hit Alice q", "hit Alice s", "hit z n");
		assertEquals(Boolean.TRUE, provoked(host.entity("w")));
		assertEquals(Boolean.TRUE, provoked(host.entity("p")));
		assertNull(provoked(host.entity("m")), "a neutral mob already targeting the attacker");
		assertNull(provoked(host.entity("q")), "a piglin already targeting the attacker");
		assertNull(provoked(host.entity("s")), "not swing-first");
		assertNull(provoked(host.entity("n")), "hit by no player");
	}

	@Test
	void aKillOfAnEligibleMobAddsOneGhostWithItsLook() {
		run("join Alice", "spawn d sheep variant=red baby name=Dolly", "kill d by Alice with fire");
		// Fire maps to SCORCHED, and the kind also carries the sheep's colour, its baby flag and
		// its custom name.
		assertEquals(Map.of(new GhostKind(EntityType.SHEEP, DeathStyle.SCORCHED, "red", true, "Dolly"), 1), ledger("Alice").counts());
		// Of these kills only the villager should count: the wolf was never provoked, the zombie
		// is hostile, the armor stand fits no group and the fall kill has no player; s2 is then
		// skipped because haunting is switched off, leaving 2 (Dolly plus the villager).
		run("spawn v villager", "kill v by Alice", "spawn w wolf", "kill w by Alice", "spawn z zombie", "kill z by Alice",
				"spawn a armor_stand", "kill a by Alice", "spawn s sheep", "kill s with fall");
		GuiltConfig.HAUNTING_ENABLED.set(false);
		run("spawn s2 sheep", "kill s2 by Alice");
		assertEquals(2, ledger("Alice").total(), "the villager; no unprovoked neutral, hostile, no group, no player, haunting off");
	}

	@Test
	void theLedgerSurvivesARestartAndDeath() {
		// The candle is used at game time 0, so the stored deadline is 0 + 24000 with the default
		// duration; the ledger and the deadline must both survive the restart.
		run("join Alice", "give Alice guilt:quiet_candle 1", "spawn a sheep", "spawn b sheep variant=blue", "kill a by Alice",
				"kill b by Alice with drowning", "candle Alice", "restart");
		assertEquals(2, ledger("Alice").total());
		// The stored row for the drowned blue sheep has only id, style, n and v, so a false baby
		// flag and a null name produce no keys.
		assertTrue(((List<?>) player("Alice").serializeAttachments().get("guilt:ledger"))
				.contains(Map.of("id", "minecraft:sheep", "style", "SODDEN", "n", 1, "v", "blue")), "the stored row names");
		assertEquals(24000, GuiltAttachments.getQuietUntil(player("Alice")));
		run("respawn Alice");
		// Respawning copies the ledger into the new player but resets the quiet deadline to 0.
		assertEquals(1, ledger("Alice").counts().get(new GhostKind(EntityType.SHEEP, DeathStyle.SODDEN, "blue", false, null)));
		assertEquals(0, GuiltAttachments.getQuietUntil(player("Alice")), "quiet time is not copied on death");
	}

	@Test
	void clientsLearnLedgersAtLoginTrackingDimensionChangeRespawnAndKills() {
		run("join Alice", "join Bob", "spawn s sheep", "kill s by Alice", "spawn t sheep", "kill t by Bob");
		UUID alice = player("Alice").getUUID(), bob = player("Bob").getUUID();
		// Bob's sheep was killed while Alice's client was not tracking him, so her store still
		// shows 0 for him.
		assertEquals(0, ClientLedgerStore.get(bob).total(), "Alice does not track Bob yet");
		run("restart");
		assertEquals(1, ClientLedgerStore.get(alice).total(), "her own at login");
		assertEquals(1, ClientLedgerStore.get(bob).total(), "Bob's when he logs in after her");
		run("logout Alice", "join Alice");
		assertEquals(1, ClientLedgerStore.get(bob).total(), "Bob's when she logs in after him");
		alice = player("Alice").getUUID();
		ClientLedgerStore.clear();
		run("track Alice Bob");
		assertEquals(1, ClientLedgerStore.get(bob).total());
		run("spawn u sheep", "kill u by Bob");
		assertEquals(2, ClientLedgerStore.get(bob).total());
		ClientLedgerStore.clear();
		// The store is cleared both before and after this kill, so the later counts of 1 for Alice
		// can only come from the dimension-change and respawn resends.
		run("spawn v sheep", "kill v by Alice");
		ClientLedgerStore.clear();
		run("dimension Alice nether");
		assertEquals(1, ClientLedgerStore.get(alice).total());
		ClientLedgerStore.clear();
		run("respawn Alice");
		assertEquals(1, ClientLedgerStore.get(alice).total());
	}

	@Test
	void aQuietCandleSetsStoresAndSendsTheDeadlineAndIsUsedUp() {
		// Ten ticks pass before the candle is used, so the deadline is 10 + 24000; the server and
		// the client must agree, and one of the two candles is used up.
		run("join Alice", "give Alice guilt:quiet_candle 2", "tick 10", "candle Alice");
		assertEquals(10 + 24000, GuiltAttachments.getQuietUntil(player("Alice")));
		assertEquals(10 + 24000, ClientQuietState.until());
		assertEquals(1, player("Alice").getItemInHand(InteractionHand.MAIN_HAND).getCount());
	}

	@Test
	void payloadsUpdateTheStoreRebuildTheFlockAndSetTheQuietClock() {
		// After five ticks the game time is 5; the kill's trailing tick makes it 6, and the candle
		// used at that moment fixes the client's fade-out start at 6.
		run("join Alice", "tick 5");
		UUID alice = player("Alice").getUUID();
		assertEquals(0, GhostFlockManager.flockFor(alice).ghosts().size());
		run("spawn s sheep", "kill s by Alice", "tick");
		assertEquals(1, GhostFlockManager.flockFor(alice).ghosts().size());
		run("give Alice guilt:quiet_candle 1", "candle Alice");
		assertEquals(6, ClientQuietState.fadeOutStartedAt(), "the client's game time when the deadline arrived");
		run("join Bob", "spawn t sheep", "kill t by Bob", "tick");
		UUID bob = player("Bob").getUUID();
		// Bob's kill makes no ghost on Alice's client until she tracks him and receives his full
		// ledger.
		assertEquals(0, GhostFlockManager.flockFor(bob).ghosts().size());
		run("track Alice Bob", "tick");
		assertEquals(1, GhostFlockManager.flockFor(bob).ghosts().size(), "a full ledger rebuilds the flock");
	}

	@Test
	void settingsAreReadFromTheFilesAtStart() throws Exception {
		// The files are written before startHost is called a second time, so the restarted host
		// reads 100 ticks, opacity 0.5, no turning, no fade and a simulation budget of 1.
		Files.writeString(configDir.resolve("guilt-server.toml"), "quietDurationTicks = 100\n");
		Files.writeString(configDir.resolve("guilt-client.toml"),
				"opacity = 0.5\nalwaysFacePlayer = false\nquietFadeTicks = 0\nsimBudget = 1\n");
		startHost();
		// Alice faces yaw 90 yet the quad stays flat at yaw 0, and only one of the two ghosts is
		// simulated, so the body batch holds a single quad of 4 vertices; alpha is (int) (255 *
		// 0.5) = 127.
		run("join Alice", "move Alice 0 0 0 90", "spawn a sheep", "spawn b sheep", "kill a by Alice", "kill b by Alice", "tick 40");
		List<BufferBuilder.Vertex> body = frame().get(0).vertices;
		assertEquals(4, body.size(), "one ghost simulated, so one placed and drawn");
		assertEquals(127, body.get(0).alpha, "opacity 0.5");
		assertEquals(body.get(0).z, body.get(1).z, 1e-4, "yaw 0, not turned toward the owner");
		run("give Alice guilt:quiet_candle 1", "candle Alice");
		// The candle is used at game time 40, so the deadline is 40 + 100; with a fade of 0 the
		// very next frame draws nothing.
		assertEquals(40 + 100, GuiltAttachments.getQuietUntil(player("Alice")));
		assertTrue(frame().isEmpty(), "no fade: hidden at once");
	}
}
