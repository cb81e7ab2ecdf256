package com.galtato.guilt.item;

import com.galtato.guilt.Guilt;
import com.galtato.guilt.GuiltAttachments;
import com.galtato.guilt.config.GuiltConfig;
import com.galtato.guilt.server.GuiltSync;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Items: the Quiet Candle, which hides its user's ghost train for a while. */
public final class GuiltItems {

	private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, Guilt.MOD_ID);

	public static final Supplier<Item> QUIET_CANDLE = ITEMS.register(
			"quiet_candle",
			() -> new QuietCandleItem(new Item.Properties())
	);

	private GuiltItems() {}

	public static void register(IEventBus modEventBus) {
		ITEMS.register(modEventBus);
	}

	/**
	 * Using one quiets its user's train until now plus {@code quietDurationTicks}; the server stores
	 * the deadline, tells the user's client and uses up the candle.
	 */
	private static final class QuietCandleItem extends Item {
		QuietCandleItem(Properties properties) {
			super(properties);
		}

		@Override
		public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
			ItemStack stack = player.getItemInHand(hand);
			if (player instanceof ServerPlayer serverPlayer) {
				GuiltAttachments.setQuietUntil(serverPlayer, level.getGameTime() + GuiltConfig.QUIET_DURATION_TICKS.get());
				GuiltSync.sendQuiet(serverPlayer);
				stack.consume(1, player);
			}
			return InteractionResultHolder.success(stack);
		}
	}
}
