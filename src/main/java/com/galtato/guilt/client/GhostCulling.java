package com.galtato.guilt.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.phys.Vec3;

/** Picks which ghosts run their full model pipeline this frame. Rendering is capped,
 *  nearest-first, so a large ledger never costs more draw time than the configured budget.
 *
 *  <p>Also orders the admitted set for the draw pass so same-species ghosts are drawn back to
 *  back. */
public final class GhostCulling {

	private GhostCulling() {}

	/** The up-to-{@code budget} nearest {@link Ghost#placed placed} ghosts within
	 *  {@code maxDistanceSq}; sorted ascending by distance only when the budget trims the set. A
	 *  non-positive budget admits nothing; an unplaced ghost never admits. */
	public static List<Ghost> nearest(List<Ghost> candidates, Vec3 camera, double maxDistanceSq, int budget) {
		if (budget <= 0)
			return List.of();
		// The initial capacity is capped at 1024 to avoid preallocating for huge candidate lists;
		// the list still grows past it.
		List<Ghost> visible = new ArrayList<>(Math.min(candidates.size(), 1024));
		for (Ghost ghost : candidates) {
			if (ghost.placed && camera.distanceToSqr(ghost.x, ghost.y, ghost.z) <= maxDistanceSq)
				visible.add(ghost);
		}
		// Within budget, the result keeps candidate order and is not sorted by distance.
		if (visible.size() <= budget)
			return visible;
		visible.sort(Comparator.comparingDouble(g -> camera.distanceToSqr(g.x, g.y, g.z)));
		// subList is a view backed by visible, so sorting it later in groupBySpecies reorders that
		// backing range.
		return visible.subList(0, budget);
	}

	/** Orders the selected ghosts for the draw pass: stably by species → variant (nulls first) →
	 *  style, keeping the prior order within a group. Mutates and returns the given list. */
	public static List<Ghost> groupBySpecies(List<Ghost> selected) {
		if (selected.size() < 2)
			return selected;
		selected.sort(BY_SPECIES_THEN_VARIANT_THEN_STYLE);
		return selected;
	}

	/**
	 * List.sort is stable, so ghosts with equal keys keep their incoming (distance) order.
	 */
	private static final Comparator<Ghost> BY_SPECIES_THEN_VARIANT_THEN_STYLE =
			Comparator.<Ghost>comparingInt(g -> BuiltInRegistries.ENTITY_TYPE.getId(g.kind.species()))
					.thenComparing(g -> g.kind.variant(), Comparator.nullsFirst(Comparator.naturalOrder()))
					.thenComparingInt(g -> g.kind.style().ordinal());
}
