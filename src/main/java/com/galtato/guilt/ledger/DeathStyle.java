package com.galtato.guilt.ledger;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;

/**
 * How an entry died, not just what it was.
 *
 * <p>Order is load-bearing: the stream codec writes ordinals (unlisted
 * values degrade to {@link #PLAIN} rather than failing to decode) and the codec
 * writes names (unknown names degrade the same way).
 */
public enum DeathStyle {
    /**
     * New styles go after SCATTERED; reordering or removing one changes which style every stored
     * ordinal decodes to.
     */
    PLAIN,
    SCORCHED,
    BROKEN,
    SODDEN,
    PIERCED,
    SCATTERED;

    public static final Codec<DeathStyle> CODEC = Codec.STRING.xmap(DeathStyle::fromNameOrPlain, Enum::name);
    public static final StreamCodec<ByteBuf, DeathStyle> STREAM_CODEC = ByteBufCodecs.VAR_INT
            .map(DeathStyle::fromOrdinalOrPlain, Enum::ordinal);

    public static DeathStyle fromNameOrPlain(String name) {
        for (DeathStyle style : values()) {
            // Matching is exact and case-sensitive, so "sodden" decodes to PLAIN.
            if (style.name().equals(name)) return style;
        }
        return PLAIN;
    }

    public static DeathStyle fromOrdinalOrPlain(int ordinal) {
        DeathStyle[] values = values();
        // Negative or out-of-range ordinals, for example 6 with six styles, fall back to PLAIN
        // instead of throwing.
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : PLAIN;
    }

    /**
     * Checked in order, first matching tag wins; anything the tags do not name
     * is {@link #PLAIN}.
     */
    public static DeathStyle fromDamageSource(DamageSource source) {
        // A source tagged both fire and explosion yields SCORCHED, because the fire check runs
        // first.
        if (source.is(DamageTypeTags.IS_FIRE)) return SCORCHED;
        if (source.is(DamageTypeTags.IS_EXPLOSION)) return SCATTERED;
        if (source.is(DamageTypeTags.IS_FALL)) return BROKEN;
        if (source.is(DamageTypeTags.IS_DROWNING)) return SODDEN;
        if (source.is(DamageTypeTags.IS_PROJECTILE)) return PIERCED;
        return PLAIN;
    }

    /** Sodden ghosts move at 0.7 speed; every other style at full speed. */
    public float speedMultiplier() {
        return this == SODDEN ? 0.7f : 1.0f;
    }
}
