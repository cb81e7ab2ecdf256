package com.galtato.guilt.server;

import com.galtato.guilt.GuiltAttachments;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.npc.AbstractVillager;

/**
 * Decides whether a mob's death can haunt its killer.
 *
 * <p>The facts are read off the dying body by {@link #extract}; {@link #isEligible}
 * is the verdict over them and needs no game objects.
 */
public final class HauntEligibility {
	private HauntEligibility() {}

	/**
	 * Every rule, in order: a tamed mob with an owner always counts; villagers,
	 * golems and allays always count; a swing-first mob counts only when the
	 * killer provoked it; any other hostile is out; otherwise only passive mobs
	 * count.
	 */
	public static boolean isEligible(EligibilityFacts f) {
		// Order matters. A tamed wolf is neutral, and it counts even when it was not provoked
		// because this check comes first.
		if (f.tamedWithOwner()) return true;
		// This comes before the swing-first test, so a golem that is also neutral counts whether
		// or not it was provoked.
		if (f.unconditional()) return true;
		// This comes before the enemy test, so a provoked piglin counts even though it is an
		// enemy.
		if (f.swingFirst()) return f.provoked();
		if (f.enemy()) return false;
		// A mob that fits none of the groups does not count.
		return f.passive();
	}

	/** Does this mob retaliate on its own, making provocation the question?
	 * Neutral mobs do, and so does the piglin family without sharing that
	 * interface. */
	public static boolean isSwingFirst(LivingEntity victim) {
		return isSwingFirst(victim.getClass());
	}

	/** Class form, for when there is no instance to ask. */
	public static boolean isSwingFirst(Class<?> victimClass) {
		return NeutralMob.class.isAssignableFrom(victimClass) || AbstractPiglin.class.isAssignableFrom(victimClass);
	}

	/** Reads the fact-bearing exclusions off a live dying entity. */
	public static EligibilityFacts extract(LivingEntity victim) {
		// A tamable animal with no owner UUID falls through to the other rules.
		boolean tamedWithOwner = victim instanceof TamableAnimal tamable && tamable.getOwnerUUID() != null;
		boolean unconditional = victim instanceof AbstractVillager
				|| victim instanceof AbstractGolem
				|| victim instanceof Allay;
		boolean swingFirst = isSwingFirst(victim);
		boolean enemy = victim instanceof Enemy;
		boolean passive = victim instanceof Animal
				|| victim instanceof WaterAnimal
				|| victim instanceof AmbientCreature;
		// A missing attachment reads as not provoked.
		boolean provoked = Boolean.TRUE.equals(victim.getExistingDataOrNull(GuiltAttachments.PROVOKED));
		return new EligibilityFacts(tamedWithOwner, unconditional, swingFirst, enemy, passive, provoked);
	}
}
