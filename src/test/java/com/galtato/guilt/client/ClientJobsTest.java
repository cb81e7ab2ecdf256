/*
 * Checks the client's ghost behaviour end to end by scripting the host and inspecting flocks, the
 * dummy cache and the batches of a drawn frame. Frames come back as one BufferBuilder per render
 * type, in the order body texture, fur layer, then name text, and each ghost quad is four
 * consecutive vertices. The expected colours are the host's sheep tints multiplied by the default
 * opacity 0.22 and by the ghost's death style.
 */
package com.galtato.guilt.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtato.guilt.HostTestBase;
import com.galtato.guilt.config.GuiltConfig;
import com.mojang.blaze3d.vertex.BufferBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ClientJobsTest extends HostTestBase {

	private static List<String> names(List<BufferBuilder> batches) {
		// A batch is named by its RenderType's toString, for example
		// entity_translucent[...texture...].
		return batches.stream().map(b -> b.renderType.toString()).toList();
	}

	/** One entry per quad: its first vertex's colour as r,g,b,a. */
	private static List<List<Integer>> quads(BufferBuilder batch) {
		List<List<Integer>> out = new ArrayList<>();
		// Only the first corner of each four-vertex quad is sampled, because all four corners of a
		// quad share one colour in these checks.
		for (int i = 0; i < batch.vertices.size(); i += 4) {
			BufferBuilder.Vertex v = batch.vertices.get(i);
			out.add(List.of(v.red, v.green, v.blue, v.alpha));
		}
		return out;
	}

	/** Body colours as the frame shows them with the default opacity 0.22. */
	private static final List<Integer> SCORCHED = List.of(56, 51, 51, 56), SODDEN = List.of(140, 168, 198, 56),
			PLAIN = List.of(183, 198, 219, 56), SCATTERED_COPY = List.of(183, 198, 219, 18);

	@Test
	void flocksTrailTheirOwnersAndAbsentOwnersLoseTheirs() {
		// Alice stands at (0, 64, 0) facing yaw 0, which in Minecraft points toward +Z, so after
		// 200 ticks her ghosts should settle behind her at negative z, near (0, 64, -3.2), and
		// face roughly the way she faces.
		run("join Alice", "join Bob", "spawn a sheep", "spawn b sheep", "kill a by Alice", "kill b by Alice", "move Alice 0 64 0 0",
				"tick 200");
		UUID alice = player("Alice").getUUID();
		assertEquals(2, GhostFlockManager.flockFor(alice).ghosts().size());
		for (Ghost g : GhostFlockManager.flockFor(alice).ghosts()) {
			assertTrue(g.placed);
			assertTrue(g.z < -0.5 && new Vec3(0, 64, -3.2).distanceTo(new Vec3(g.x, g.y, g.z)) < 4.5, "behind the owner");
			assertTrue(Math.abs(g.yaw) < 60, "facing the owner ahead");
		}
		run("move Alice 50 64 0 0", "tick 300");
		GhostFlockManager.flockFor(alice).ghosts().forEach(g -> assertTrue(Math.abs(g.x - 50) < 4, "followed"));
		UUID bob = player("Bob").getUUID();
		GhostFlock bobs = GhostFlockManager.flockFor(bob);
		// Once Bob has logged out, asking for his flock again should give a new, empty one rather
		// than the instance held before.
		run("logout Bob", "tick");
		assertNotSame(bobs, GhostFlockManager.flockFor(bob));
	}

	@Test
	void loggingOutClearsTheClientAndACloneReseedsAndDropsDummies() {
		run("join Alice", "spawn a sheep", "kill a by Alice", "tick 3", "frame");
		UUID alice = player("Alice").getUUID();
		assertTrue(DummyEntityCache.size() > 0);
		// A respawn clones the player; it should empty the dummy cache and leave the reseeded
		// ghosts unplaced until the next tick.
		run("respawn Alice");
		assertEquals(0, DummyEntityCache.size());
		assertFalse(GhostFlockManager.flockFor(alice).ghosts().get(0).placed);
		run("give Alice guilt:quiet_candle 1", "candle Alice", "tick", "frame");
		assertTrue(ClientQuietState.until() > 0);
		GhostFlock flock = GhostFlockManager.flockFor(alice);
		// Logging out must clear every piece of client state: the ledger store, the quiet
		// deadline, the dummy cache and the flocks.
		run("logout Alice");
		assertTrue(ClientLedgerStore.owners().isEmpty());
		assertEquals(0, ClientQuietState.until());
		assertEquals(0, DummyEntityCache.size());
		assertNotSame(flock, GhostFlockManager.flockFor(alice));
	}

	@Test
	void ghostsAreDrawnTranslucentTintedAndFadedByHowTheyDied() {
		// Fire, explosion, drowning, no cause and a fall give SCORCHED, SCATTERED, SODDEN, PLAIN
		// and BROKEN, so the body batch holds 1 + 3 + 1 + 1 + 1 = 7 quads, and the broken ghost
		// shares PLAIN's colour.
		run("join Alice", "spawn a sheep", "spawn b sheep", "spawn c sheep", "spawn d sheep", "spawn e sheep",
				"kill a by Alice with fire", "kill b by Alice with explosion", "kill c by Alice with drowning", "kill d by Alice",
				"kill e by Alice with fall", "tick");
		List<BufferBuilder> drawn = frame();
		assertEquals(List.of("entity_translucent[minecraft:textures/entity/sheep.png]",
				"entity_translucent[minecraft:textures/entity/sheep/sheep_fur.png]"), names(drawn));
		List<List<Integer>> body = quads(drawn.get(0));
		assertEquals(7, body.size(), "three copies for the scattered one");
		assertEquals(Map.of(SCORCHED, 1L, SODDEN, 1L, PLAIN, 2L, SCATTERED_COPY, 3L),
				body.stream().collect(Collectors.groupingBy(c -> c, Collectors.counting())), "each tinted by how it died");
		Set<List<Float>> scattered = new HashSet<>();
		int tilted = 0;
		for (int i = 0; i < body.size(); i++) {
			BufferBuilder.Vertex corner = drawn.get(0).vertices.get(4 * i), next = drawn.get(0).vertices.get(4 * i + 1);
			if (body.get(i).equals(SCATTERED_COPY))
				scattered.add(List.of(corner.x, corner.y, corner.z));
			// A quad counts as tilted when its first two corners differ in height; only the broken
			// ghost should lean.
			if (Math.abs(corner.y - next.y) > 0.01f)
				tilted++;
		}
		assertEquals(3, scattered.size(), "each scattered copy at its own offset");
		assertEquals(1, tilted, "the broken one leans");
		BufferBuilder.Vertex vertex = drawn.get(0).vertices.get(0);
		// The host packs the overlay as v << 16 | u, so 10 << 16 means u 0 and v 10 reached the
		// buffer unchanged.
		assertEquals(10 << 16, vertex.overlay, "the model's overlay passes the ghost wrapper");
		assertEquals(1.0, Math.sqrt(vertex.normalX * vertex.normalX + vertex.normalY * vertex.normalY
				+ vertex.normalZ * vertex.normalZ), 1e-4, "and so does its normal");
		GuiltConfig.LAYERED_TEXTURES.set(false);
		drawn = frame();
		assertEquals(List.of("entity_translucent[minecraft:textures/entity/sheep.png]"), names(drawn));
		// Without layered textures only the body render type is used, and it now holds 14 quads,
		// twice the 7 above.
		assertEquals(14, quads(drawn.get(0)).size());
		run("give Alice guilt:quiet_candle 1", "candle Alice", "tick 20");
		// The default fade is assumed to be 40 ticks here: after 20 ticks alpha is (int) (255 *
		// 0.22 * 0.5) = 28, and after 20 more the frame is empty.
		assertEquals((int) (255 * 0.22f * 0.5f), quads(frame().get(0)).get(0).get(3), "half way through the fade");
		run("tick 20");
		assertTrue(frame().isEmpty());
	}

	@Test
	void namedGhostsNearbyGetTheirNameAbove() {
		run("join Alice", "spawn a sheep name=Dolly", "spawn b sheep", "kill a by Alice", "kill b by Alice", "tick");
		// Batch 2 is the text after the two sheep layers; the host stores each glyph's character
		// code in its first vertex's u.
		BufferBuilder text = frame().get(2);
		assertEquals("text", text.renderType.toString().substring(0, 4));
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < text.vertices.size(); i += 4)
			s.append((char) text.vertices.get(i).u);
		assertEquals("Dolly", s.toString());
		Ghost dolly = GhostFlockManager.flockFor(player("Alice").getUUID()).ghosts().stream()
				.filter(g -> g.kind.name() != null).findFirst().orElseThrow();
		Vec3 eye = Minecraft.getInstance().player.position();
		// Distance is measured from the camera eye, the player's position plus 1.62, to the
		// ghost's previous position.
		double distance = new Vec3(eye.x, eye.y + 1.62, eye.z).distanceTo(new Vec3(dolly.prevX, dolly.prevY, dolly.prevZ));
		// With the edge at ceil(distance) + 1, the ghost lies between two blocks and one block
		// from the edge; ClientRulesTest's points show alphaFor giving 1 at two blocks out and 0.5
		// at one, so the tag is dimmed below 56.
		int edge = (int) Math.ceil(distance) + 1;
		GuiltConfig.NAME_TAG_DISTANCE.set(edge);
		int faded = frame().get(2).vertices.get(0).alpha;
		assertTrue(faded < 56, "fading toward the edge");
		assertEquals((int) (0.22f * GhostNameTags.alphaFor(distance, edge) * 255f), faded);
		GuiltConfig.SHOW_NAME_TAGS.set(false);
		assertEquals(2, frame().size());
	}

	@Test
	void onlyTheNearestGhostsWithinDrawDistanceAndBudgetAreDrawn() {
		// Bob stands 20 blocks out; Dolly-style name tags stay hidden since his named ghost is
		// beyond the name-tag distance, while both body quads pass the default draw distance of
		// 48.
		run("join Alice", "join Bob", "track Alice Bob", "move Bob 20 0 0 0", "spawn a sheep name=Far", "kill a by Bob",
				"spawn b sheep", "kill b by Alice", "tick 100");
		List<BufferBuilder> drawn = frame();
		assertEquals(2, drawn.size(), "no name tag beyond nameTagDistance");
		assertEquals(2, quads(drawn.get(0)).size(), "Bob's ghost, 20 blocks off, is within 48");
		// A draw distance of 8 drops Bob's ghost, and a render budget of 1 keeps only the nearer
		// one.
		GuiltConfig.MAX_DRAW_DISTANCE.set(8);
		assertEquals(1, quads(frame().get(0)).size());
		GuiltConfig.MAX_DRAW_DISTANCE.set(48);
		GuiltConfig.RENDER_BUDGET.set(1);
		assertEquals(1, quads(frame().get(0)).size());
	}
}
