// Stand-in for Minecraft's InteractionResultHolder: whether a use went through, and the stack it leaves, written for the guilt mod's stand-in host.
package net.minecraft.world;

public class InteractionResultHolder<T> {
	private final boolean success;
	private final T object;

	private InteractionResultHolder(boolean success, T object) {
		this.success = success;
		this.object = object;
	}

	public static <T> InteractionResultHolder<T> success(T object) {
		return new InteractionResultHolder<>(true, object);
	}

	public static <T> InteractionResultHolder<T> pass(T object) {
		return new InteractionResultHolder<>(false, object);
	}

	public boolean isSuccess() {
		return success;
	}

	public T getObject() {
		return object;
	}
}
