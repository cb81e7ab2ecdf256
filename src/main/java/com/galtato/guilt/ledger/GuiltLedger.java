package com.galtato.guilt.ledger;

import com.galtato.guilt.Guilt;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

/**
 * How many of whom, died how: a count per {@link GhostKind}.
 */
public final class GuiltLedger {

    /**
     * A flat row per kind rather than a map: the map key is a record, and
     * NBT map keys have to be plain strings.
     */
    private record NbtRow(String speciesId, DeathStyle style, int count,
                          Optional<String> variant, boolean baby, Optional<String> name) {
        /**
         * These field names are the stored format; renaming one leaves existing rows without that
         * field. A malformed v, baby or name reads as absent or false instead of failing the row.
         */
        static final Codec<NbtRow> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.STRING.fieldOf("id").forGetter(NbtRow::speciesId),
                DeathStyle.CODEC.fieldOf("style").forGetter(NbtRow::style),
                Codec.INT.fieldOf("n").forGetter(NbtRow::count),
                Codec.STRING.lenientOptionalFieldOf("v").forGetter(NbtRow::variant),
                Codec.BOOL.lenientOptionalFieldOf("baby", false).forGetter(NbtRow::baby),
                Codec.STRING.lenientOptionalFieldOf("name").forGetter(NbtRow::name)
        ).apply(i, NbtRow::new));
    }

    /** Same idea for the wire: one kind and its count per row. */
    private record WireRow(GhostKind kind, int count) {
        /**
         * Row layout: the kind first, then its count as a VarInt.
         */
        static final StreamCodec<ByteBuf, WireRow> STREAM_CODEC = StreamCodec.composite(
                GhostKind.STREAM_CODEC, WireRow::kind,
                ByteBufCodecs.VAR_INT, WireRow::count, WireRow::new);
    }

    /**
     * Rows whose species no longer resolves are dropped rather than carried
     * forward, so one stale id cannot erase the ledger.
     */
    public static final Codec<GuiltLedger> CODEC = NbtRow.CODEC.listOf()
            .xmap(rows -> {
                GuiltLedger ledger = new GuiltLedger();
                for (NbtRow row : rows) {
                    EntityType<?> species =
                            GhostKind.resolveSpecies(ResourceLocation.tryParse(row.speciesId()));
                    // Rows of the same kind are summed by add, so rows of 3 and 2 load as 5.
                    if (species != null) {
                        ledger.add(new GhostKind(species, row.style(),
                                        row.variant().orElse(null), row.baby(), row.name().orElse(null)),
                                row.count());
                    }
                }
                return ledger;
            }, ledger -> {
                // Iteration follows HashMap order, so stored row order is unspecified; decoding
                // does not depend on it.
                List<NbtRow> rows = new ArrayList<>(ledger.counts.size());
                for (Map.Entry<GhostKind, Integer> e : ledger.counts.entrySet()) {
                    GhostKind kind = e.getKey();
                    rows.add(new NbtRow(kind.speciesId().toString(), kind.style(), e.getValue(),
                            Optional.ofNullable(kind.variant()), kind.baby(), Optional.ofNullable(kind.name())));
                }
                return rows;
            })
            // Keep whatever decoded; an unreadable row is logged and dropped
            // instead of failing the whole ledger.
            .promotePartial(error -> Guilt.LOGGER
                    .debug("dropped an unreadable guilt row: {}", error));

    public static final StreamCodec<ByteBuf, GuiltLedger> STREAM_CODEC = WireRow.STREAM_CODEC
            .apply(ByteBufCodecs.list())
            .map(rows -> {
                // Equal kinds arriving in separate rows are summed, as on load.
                GuiltLedger ledger = new GuiltLedger();
                for (WireRow row : rows) {
                    if (row.kind().species() != null) { // an id this build lacks: skip the row, not the stream
                        ledger.add(row.kind(), row.count());
                    }
                }
                return ledger;
            }, ledger -> {
                List<WireRow> rows = new ArrayList<>(ledger.counts.size());
                for (Map.Entry<GhostKind, Integer> e : ledger.counts.entrySet()) {
                    rows.add(new WireRow(e.getKey(), e.getValue()));
                }
                return rows;
            });

    /**
     * Keys are normalised kinds; a kind never added has no entry rather than a zero.
     */
    private final Map<GhostKind, Integer> counts = new HashMap<>();

    public void add(GhostKind kind, int n) {
        // Starts a new kind at n or adds to its count, so adding 1 to a kind at 4 leaves 5.
        counts.merge(kind, n, Integer::sum);
    }

    public int total() {
        int sum = 0;
        for (int n : counts.values()) sum += n;
        return sum;
    }

    public Map<GhostKind, Integer> counts() {
        // A read-only view of the live map, so it reflects later adds.
        return Collections.unmodifiableMap(counts);
    }
}
