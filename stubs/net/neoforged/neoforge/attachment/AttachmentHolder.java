// Stand-in for NeoForge's AttachmentHolder: data attached to an entity, saved through the types' codecs, written for the guilt mod's stand-in host.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder {
	private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

	/** The value, created from the type's default (and so attached) when absent. */
	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) {
		AttachmentType<T> t = type.get();
		return (T) attachments.computeIfAbsent(t, k -> t.defaultValue.get());
	}

	@Nullable
	@SuppressWarnings("unchecked")
	public <T> T setData(Supplier<AttachmentType<T>> type, T value) {
		return (T) attachments.put(type.get(), value);
	}

	@Nullable
	@SuppressWarnings("unchecked")
	public <T> T getExistingDataOrNull(Supplier<AttachmentType<T>> type) {
		return (T) attachments.get(type.get());
	}

	/** Every attachment with a codec, encoded under its type's registry id. */
	public Map<String, Object> serializeAttachments() {
		Map<String, Object> saved = new LinkedHashMap<>();
		attachments.forEach((type, value) -> {
			if (type.codec != null)
				encode(type, value).ifPresent(tree -> saved.put(idOf(type), tree));
		});
		return saved;
	}

	/** Reads back what {@link #serializeAttachments} wrote; unknown ids and undecodable values are skipped. */
	public void deserializeAttachments(Map<String, Object> saved) {
		saved.forEach((id, tree) -> {
			AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.tryParse(id));
			if (type != null && type.codec != null)
				type.codec.parse(tree).resultOrPartial(System.err::println).ifPresent(v -> attachments.put(type, v));
		});
	}

	/** On respawn: the attachments marked copyOnDeath cross to the new player through their codec. */
	public void copyAttachmentsOnDeath(AttachmentHolder from) {
		from.attachments.forEach((type, value) -> {
			if (type.copyOnDeath)
				encode(type, value).flatMap(tree -> type.codec.parse(tree).result())
						.ifPresent(v -> attachments.put(type, v));
		});
	}

	@SuppressWarnings("unchecked")
	private static <T> java.util.Optional<Object> encode(AttachmentType<T> type, Object value) {
		Codec<T> codec = type.codec;
		return codec.encodeStart((T) value).resultOrPartial(System.err::println);
	}

	private static String idOf(AttachmentType<?> type) {
		return String.valueOf(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type));
	}
}
