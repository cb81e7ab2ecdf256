package com.galtato.guilt.server;

import com.galtato.guilt.Guilt;
import com.galtato.guilt.GuiltAttachments;
import com.galtato.guilt.config.GuiltConfig;
import com.galtato.guilt.ledger.DeathStyle;
import com.galtato.guilt.ledger.GhostKind;
import com.galtato.guilt.ledger.GuiltLedger;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.Targeting;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Watches player kills and {@linkplain HauntEligibility decides} which of them
 * leave guilt. Two things flow through here: the provocation flag, captured as
 * the hits land, and the kill itself.
 */
@EventBusSubscriber(modid = "guilt")
public final class GuiltDeathHandler {
	private GuiltDeathHandler() {}

	/**
	 * Marks a swing-first victim as provoked when a player strikes it while it
	 * was not already targeting that player. Once set, the flag stays.
	 */
	@SubscribeEvent
	public static void onIncomingDamage(LivingIncomingDamageEvent event) {
		// Runs on every hit, but only swing-first victims struck by a player get past these
		// checks; a mob that was already targeting this attacker is not provoked by being hit
		// back.
		LivingEntity victim = event.getEntity();
		if (victim.level().isClientSide()) return;
		if (!HauntEligibility.isSwingFirst(victim)) return;

		if (!(event.getSource().getEntity() instanceof ServerPlayer attacker)) return;
		// Once the flag is true it is never cleared here, so a later fight with the same player
		// keeps it.
		if (Boolean.TRUE.equals(victim.getExistingDataOrNull(GuiltAttachments.PROVOKED))) return;
		// Compared by identity. A mob with no target, or a target that is someone else, counts as
		// provoked.
		if (targetOf(victim) != attacker) victim.setData(GuiltAttachments.PROVOKED, true);
	}

	/** the entity being targeted by a mob, if it has one */
	@Nullable
	private static LivingEntity targetOf(LivingEntity victim) {
		if (victim instanceof NeutralMob neutral) return neutral.getTarget();
		if (victim instanceof Targeting targeting) return targeting.getTarget();
		return null;
	}

	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		LivingEntity victim = event.getEntity();
		if (victim.level().isClientSide()) return;
		if (!GuiltConfig.HAUNTING_ENABLED.get()) return;

		// Only kills credited to a player go further; a mob dying to anything else leaves no
		// guilt.
		if (!(event.getSource().getEntity() instanceof ServerPlayer killer)) return;
		// The facts are read at the moment of death, while the provoked flag is still on the body.
		if (!HauntEligibility.isEligible(HauntEligibility.extract(victim))) return;

		GhostKind kind = new GhostKind(
				victim.getType(),
				DeathStyle.fromDamageSource(event.getSource()),
				SpeciesVariants.extract(victim),
				SpeciesVariants.isBaby(victim),
				victim.hasCustomName() ? victim.getCustomName().getString() : null);

		// The ledger is written back with setData after the add, so the change goes through the
		// attachment and not only through the mutated object.
		GuiltLedger ledger = killer.getData(GuiltAttachments.LEDGER);
		ledger.add(kind, 1);
		killer.setData(GuiltAttachments.LEDGER, ledger);
		Guilt.LOGGER.debug("recorded {} for {} (total {})", kind,
				killer.getGameProfile().getName(), ledger.total());
		// The delta is sent after the ledger is stored, so clients that ask for a full copy later
		// also see this kill.
		GuiltSync.sendDelta(killer, kind);
	}
}
