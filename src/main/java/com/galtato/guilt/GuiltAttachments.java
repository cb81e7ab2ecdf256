package com.galtato.guilt;

import com.galtato.guilt.ledger.GuiltLedger;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Attachments: the player's persisted {@link GuiltLedger} (copied on death) and the serialized
 *  flags for the provocation and quiet-state systems. */
public final class GuiltAttachments {

	private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
			DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, Guilt.MOD_ID);

	/**
	 * The ledger is copied across death, so a respawned player keeps their ghosts. A player with
	 * no ledger yet starts from GuiltLedger's no-arg constructor.
	 */
	public static final Supplier<AttachmentType<GuiltLedger>> LEDGER = ATTACHMENTS.register(
			"ledger",
			() -> AttachmentType.builder(GuiltLedger::new)
					.serialize(GuiltLedger.CODEC)
					.copyOnDeath()
					.build()
	);

	// Flags on a struck mob (provoked) and a player (quiet_until); serialized, but not copied on death.
	public static final Supplier<AttachmentType<Boolean>> PROVOKED = ATTACHMENTS.register(
			"provoked",
			() -> AttachmentType.builder(() -> Boolean.FALSE).serialize(Codec.BOOL).build()
	);
	/**
	 * Defaults to 0L. getQuietUntil returns that same 0 for players who never had the value
	 * written.
	 */
	public static final Supplier<AttachmentType<Long>> QUIET_UNTIL = ATTACHMENTS.register(
			"quiet_until",
			() -> AttachmentType.builder(() -> 0L).serialize(Codec.LONG).build()
	);

	private GuiltAttachments() {}

	public static void register(IEventBus modEventBus) {
		ATTACHMENTS.register(modEventBus);
	}
	
	/**
	 * Reading does not create the attachment, so a never-quieted player gets 0 and stores no data.
	 */
	public static long getQuietUntil(Player player) {
		Long existing = player.getExistingDataOrNull(QUIET_UNTIL);
		return existing == null ? 0L : existing;
	}

	/**
	 * Writing creates the attachment, and from then on the value is serialized with the player.
	 */
	public static void setQuietUntil(Player player, long until) {
		player.setData(QUIET_UNTIL, until);
	}
}
