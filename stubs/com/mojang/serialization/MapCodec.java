// Stand-in for Mojang's serialization MapCodec, written for the guilt mod's stand-in host.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.function.Function;

/** One field of a record: reads and writes its own key in a record's map. */
public interface MapCodec<A> {
	DataResult<A> decode(Map<String, Object> map);

	/** Writes the value into the map (or leaves it out) and returns the same map. */
	DataResult<Map<String, Object>> encode(A value, Map<String, Object> map);

	default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this, getter);
	}
}
