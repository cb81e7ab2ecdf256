// Stand-in for Minecraft's Player: a profile and the stacks in its hands, written for the guilt mod's stand-in host.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final GameProfile profile;
	/**
	 * Hand stacks live in this map alone, whereas Minecraft's player reads them from its inventory
	 * slots.
	 */
	private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

	public Player(Level level, GameProfile profile) {
		super(EntityType.PLAYER, level);
		this.profile = profile;
		setUUID(profile.getId());
	}

	public GameProfile getGameProfile() {
		return profile;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return hands.getOrDefault(hand, ItemStack.EMPTY);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		hands.put(hand, stack);
	}
}
