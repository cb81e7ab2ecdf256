// Stand-in for NeoForge's AttachmentType: default, codec and death-copy rule of one kind of attached data, written for the guilt mod's stand-in host.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import javax.annotation.Nullable;

public final class AttachmentType<T> {
	final Supplier<T> defaultValue;
	@Nullable
	final Codec<T> codec;
	final boolean copyOnDeath;

	private AttachmentType(Builder<T> builder) {
		this.defaultValue = builder.defaultValue;
		this.codec = builder.codec;
		this.copyOnDeath = builder.copyOnDeath;
	}

	public static <T> Builder<T> builder(Supplier<T> defaultValue) {
		return new Builder<>(defaultValue);
	}

	public static final class Builder<T> {
		private final Supplier<T> defaultValue;
		@Nullable
		private Codec<T> codec;
		private boolean copyOnDeath;

		private Builder(Supplier<T> defaultValue) {
			this.defaultValue = defaultValue;
		}

		/** Saved with its holder through this codec. */
		public Builder<T> serialize(Codec<T> codec) {
			this.codec = codec;
			return this;
		}

		/** Carried to the new player when a player dies and respawns; needs a codec. */
		public Builder<T> copyOnDeath() {
			this.copyOnDeath = true;
			return this;
		}

		public AttachmentType<T> build() {
			if (copyOnDeath && codec == null)
				throw new IllegalStateException("copyOnDeath needs a serializer");
			return new AttachmentType<>(this);
		}
	}
}
