// Stand-in for Minecraft's InteractionResultHolder: whether a use went through, written for the guilt mod's stand-in host.
package net.minecraft.world;

public class InteractionResultHolder<T> {
	private final boolean success;

	private InteractionResultHolder(boolean success) {
		this.success = success;
	}

	public static <T> InteractionResultHolder<T> success(T object) {
		return new InteractionResultHolder<>(true);
	}

	public static <T> InteractionResultHolder<T> pass(T object) {
		return new InteractionResultHolder<>(false);
	}

	public boolean isSuccess() {
		return success;
	}
}
