// Stand-in for Minecraft's ItemStack: an item and a count, written for the guilt mod's stand-in host.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	@Nullable
	private final Item item;
	private int count;

	public ItemStack(@Nullable Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	@Nullable
	public Item getItem() {
		return isEmpty() ? null : item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	/** Uses up {@code amount} of the stack on behalf of {@code user}. */
	public void consume(int amount, @Nullable LivingEntity user) {
		count -= amount;
	}
}
