package com.galtato.guilt.client;

import com.galtato.guilt.ledger.GhostKind;
import com.galtato.guilt.ledger.GuiltLedger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Client-side mirrors of every tracked player's ledger, keyed by owner UUID. */
public final class ClientLedgerStore {

	private static final Map<UUID, GuiltLedger> LEDGERS = new HashMap<>();

	private ClientLedgerStore() {}

	/** The owner's mirror, created empty on first touch. */
	public static GuiltLedger get(UUID owner) {
		// Never returns null, but asking about an unknown owner inserts a fresh entry, which grows
		// owners().
		return LEDGERS.computeIfAbsent(owner, k -> new GuiltLedger());
	}

	/** Replaces an owner's whole mirror. */
	public static void put(UUID owner, GuiltLedger ledger) {
		LEDGERS.put(owner, ledger);
	}

	/** Adds one ghost of {@code kind} to an owner's mirror. Ignores kinds without a species. */
	public static void addOne(UUID owner, GhostKind kind) {
		if (kind.species() == null)
			return;
		get(owner).add(kind, 1);
	}

	/** Every owner with a mirror present. */
	public static Set<UUID> owners() {
		// This is the live key view, not a copy, so calling put or clear while iterating it throws
		// ConcurrentModificationException.
		return LEDGERS.keySet();
	}

	/** Drops all mirrors. */
	public static void clear() {
		LEDGERS.clear();
	}
}
