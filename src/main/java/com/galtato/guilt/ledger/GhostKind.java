package com.galtato.guilt.ledger;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

/**
 * A species {@code +} death style {@code +} variant {@code +} baby flag {@code +}
 * custom name: what one ledger row holds.
 *
 * <p>Variant and name are capped and empty strings become null - see
 * {@link #MAX_STRING_LENGTH}.
 */
public record GhostKind(@Nullable EntityType<?> species, DeathStyle style,
                        @Nullable String variant, boolean baby, @Nullable String name) {
    /** Cap for variant ids and custom names, on the wire and in memory. */
    public static final int MAX_STRING_LENGTH = 64;

    /**
     * tryParse gives null for a malformed id, and resolveSpecies turns that null into a null
     * species.
     */
    private static final StreamCodec<ByteBuf, ResourceLocation> LENIENT_ID =
            ByteBufCodecs.STRING_UTF8.map(ResourceLocation::tryParse, ResourceLocation::toString);
    /**
     * Absent variants and names travel as an empty Optional, so null survives the round trip.
     */
    private static final StreamCodec<ByteBuf, Optional<String>> OPTIONAL_SHORT_STRING =
            ByteBufCodecs.optional(ByteBufCodecs.stringUtf8(MAX_STRING_LENGTH));

    public static final StreamCodec<ByteBuf, GhostKind> STREAM_CODEC = StreamCodec.composite(
            // Lenient on the way in: an unknown or malformed species id decodes
            // to a null species instead of failing the whole decode.
            LENIENT_ID, GhostKind::speciesId,
            DeathStyle.STREAM_CODEC, GhostKind::style,
            OPTIONAL_SHORT_STRING, k -> Optional.ofNullable(k.variant()),
            ByteBufCodecs.BOOL, GhostKind::baby,
            OPTIONAL_SHORT_STRING, k -> Optional.ofNullable(k.name()),
            (id, style, variant, baby, name) -> new GhostKind(
                    resolveSpecies(id), style, variant.orElse(null), baby, name.orElse(null)));

    /**
     * Runs for every construction, including decode and the short constructor, so equals and
     * hashCode see normalised strings: variant "" and null give equal kinds, and a 70-character
     * name keeps its first 64.
     */
    public GhostKind {
        variant = normalise(variant);
        name = normalise(name);
    }

    /** The plain adult case. */
    public GhostKind(@Nullable EntityType<?> species, DeathStyle style) {
        this(species, style, null, false, null);
    }

    /** Empty becomes null and long strings are truncated, so equal kinds compare equal. */
    private static @Nullable String normalise(@Nullable String s) {
        if (s == null || s.isEmpty()) return null;
        return s.length() <= MAX_STRING_LENGTH ? s : s.substring(0, MAX_STRING_LENGTH);
    }

    /**
     * Checks containsKey first, so an id missing from the registry gives null rather than whatever
     * get returns for it.
     */
    static @Nullable EntityType<?> resolveSpecies(@Nullable ResourceLocation id) {
        if (id == null) return null;
        return BuiltInRegistries.ENTITY_TYPE.containsKey(id)
                ? BuiltInRegistries.ENTITY_TYPE.get(id) : null;
    }

    ResourceLocation speciesId() {
        return BuiltInRegistries.ENTITY_TYPE.getKey(species);
    }
}
