/*
 * Unit-checks the client's pure rules (visibility fading, the quiet fade clock, culling, name-tag
 * choice, flock rebuilding and the dummy cache) using hand-built ghosts and no host. Only the
 * dummy-cache test needs Minecraft's level field, which it sets and clears on its own.
 */
package com.galtato.guilt.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtato.guilt.ledger.DeathStyle;
import com.galtato.guilt.ledger.GhostKind;
import com.galtato.guilt.ledger.GuiltLedger;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ClientRulesTest {
	private static final GhostKind SHEEP = new GhostKind(EntityType.SHEEP, DeathStyle.PLAIN);

	/**
	 * Builds a PLAIN sheep ghost at (x, 0, 0); placed marks whether the flock has positioned it,
	 * which culling takes into account.
	 */
	private static Ghost at(double x, String name, boolean placed) {
		Ghost g = new Ghost(new GhostKind(EntityType.SHEEP, DeathStyle.PLAIN, null, false, name), 0, 0f);
		g.teleportTo(x, 0, 0);
		g.placed = placed;
		return g;
	}

	@Test
	void visibilityFadesOutFromTheStartAndBackInBeforeTheEnd() {
		// The arguments are game time, partial tick, quiet deadline, fade start and fade length:
		// at 1010 the fade is 10 of 40 ticks in, so 1 - 10/40 = 0.75, and at 24980, 20 ticks
		// before the deadline, it has faded back to 0.5.
		assertEquals(1f, GhostVisibility.multiplier(25000, 0f, 25000, 1000, 40));
		assertEquals(0.75f, GhostVisibility.multiplier(1010, 0f, 25000, 1000, 40), 1e-6);
		assertEquals(0f, GhostVisibility.multiplier(2000, 0f, 25000, 1000, 40));
		assertEquals(0.5f, GhostVisibility.multiplier(24980, 0f, 25000, 1000, 40), 1e-6);
		assertEquals(0f, GhostVisibility.multiplier(1000, 0f, 25000, 1000, 0), "no fade: hidden at once");
		assertEquals(1f, GhostVisibility.multiplier(999, 0f, 25000, 1000, 0), "before the window starts");
	}

	@Test
	void quietFadeClockRestartsOnlyAfterTheWindowEnded() {
		ClientQuietState.clear();
		// Arguments are the deadline and the client time; the clock stays at 10 while 80 is still
		// before the old deadline of 100, and restarts at 200 because 200 has reached the deadline
		// of 200.
		ClientQuietState.set(100, 10);
		ClientQuietState.set(200, 80);
		assertEquals(10, ClientQuietState.fadeOutStartedAt(), "extending a running window");
		ClientQuietState.set(300, 200);
		assertEquals(200, ClientQuietState.fadeOutStartedAt());
	}

	@Test
	void cullingKeepsTheNearestPlacedGhostsWithinBudgetAndRange() {
		// The ghost at 0.5 is unplaced and is dropped despite being nearest; with a budget of 2
		// the survivors are x = 1 and 3.
		List<Ghost> ghosts = List.of(at(5, null, true), at(1, null, true), at(3, null, true), at(0.5, null, false), at(20, null, true));
		assertEquals(List.of(ghosts.get(1), ghosts.get(2)), GhostCulling.nearest(ghosts, Vec3.ZERO, 100, 2));
		// A larger budget returns the kept ghosts in input order (5, 1, 3), and the ghost at x =
		// 20 is left out.
		assertEquals(List.of(ghosts.get(0), ghosts.get(1), ghosts.get(2)), GhostCulling.nearest(ghosts, Vec3.ZERO, 100, 10));
		assertTrue(GhostCulling.nearest(ghosts, Vec3.ZERO, 100, 0).isEmpty());
	}

	@Test
	void nameTagsGoToTheNearestNamedGhostsAndFadeAtTheEdge() {
		List<Ghost> ghosts = List.of(at(6, "far", true), at(2, null, true), at(1, "near", true), at(4, "mid", true), at(9, "out", true));
		// Within range 8 the named ghosts are far (6), near (1) and mid (4); a budget of 2 keeps
		// the two nearest, nearest first.
		List<Ghost> picked = GhostNameTags.select(ghosts, Vec3.ZERO, 8, 2);
		assertEquals(List.of("near", "mid"), picked.stream().map(g -> g.kind.name()).toList());
		assertEquals(3, GhostNameTags.select(ghosts, Vec3.ZERO, 8, 32).size());
		assertTrue(GhostNameTags.select(ghosts, Vec3.ZERO, 0, 32).isEmpty());
		assertEquals(1f, GhostNameTags.alphaFor(14, 16));
		assertEquals(0.5f, GhostNameTags.alphaFor(15, 16), 1e-6);
		assertEquals(0f, GhostNameTags.alphaFor(16, 16));
	}

	@Test
	void flockSimulatesWithinBudgetAndCarriesGhostsOverBySlot() {
		GuiltLedger ledger = new GuiltLedger();
		ledger.add(SHEEP, 3);
		GhostFlock flock = new GhostFlock();
		// Three identical kinds become three ghosts; a simulation budget of 2 places the first two
		// and leaves the third unplaced at the owner's x of 10.
		flock.rebuildFrom(ledger);
		flock.tick(new Vec3(10, 0, 0), 0f, 2);
		List<Ghost> ghosts = flock.ghosts();
		assertTrue(ghosts.get(0).placed && ghosts.get(1).placed);
		assertFalse(ghosts.get(2).placed, "over budget");
		assertEquals(10, ghosts.get(2).x);
		for (int i = 0; i < 50; i++)
			flock.tick(new Vec3(10, 0, 0), 0f, 2);
		double x = ghosts.get(0).x, vx = ghosts.get(0).vx;
		ledger.add(new GhostKind(EntityType.WOLF, DeathStyle.SODDEN), 1);
		// Rebuilding after a new kind is added keeps each existing ghost's position and velocity
		// in its slot, and the new fourth ghost starts unplaced.
		flock.rebuildFrom(ledger);
		assertEquals(4, flock.ghosts().size());
		Ghost first = flock.ghosts().get(0);
		assertEquals(x, first.x);
		assertEquals(vx, first.vx);
		assertFalse(flock.ghosts().get(3).placed);
	}

	@Test
	void dummyCacheSharesTheDefaultDummyOnceFull() {
		Minecraft.getInstance().level = new ClientLevel();
		DummyEntityCache.clear();
		// 2 * MAX_ENTRIES distinct variants are requested; the expected size of MAX_ENTRIES + 1
		// means new variants stop being cached at the cap, while the one shared default dummy is
		// still added.
		for (int i = 0; i < 2 * DummyEntityCache.MAX_ENTRIES; i++)
			DummyEntityCache.get(EntityType.SHEEP, "v" + i, false);
		assertEquals(DummyEntityCache.MAX_ENTRIES + 1, DummyEntityCache.size(), "variants stop at the cap; the default dummy joins");
		assertSame(DummyEntityCache.get(EntityType.SHEEP, null, false), DummyEntityCache.get(EntityType.SHEEP, "unseen", false));
		assertNull(DummyEntityCache.get(null, null, false));
		Minecraft.getInstance().level = null;
		DummyEntityCache.clear();
	}
}
