// Stand-in for Mojang's serialization Codec, written for the guilt mod's stand-in host.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

/** Turns values into plain object trees (maps, lists, strings, numbers, booleans) and back. */
public interface Codec<A> {
	Codec<String> STRING = primitive("string", o -> o instanceof String s ? s : null);
	/**
	 * Accepts only Java integral types within int range, so 2.5 is an error here; Mojang's INT
	 * reads any number and narrows it with intValue, giving 2.
	 */
	Codec<Integer> INT = primitive("int", o -> {
		Long l = integral(o);
		return l != null && l == l.intValue() ? Integer.valueOf(l.intValue()) : null;
	});
	/**
	 * Rejects Double and Float input, whereas Mojang's LONG narrows any number with longValue.
	 */
	Codec<Long> LONG = primitive("long", Codec::integral);
	Codec<Boolean> BOOL = primitive("boolean", o -> o instanceof Boolean b ? b : null);

	/**
	 * encodeStart and parse take no DynamicOps here and work on plain Java objects only; Mojang's
	 * versions take the ops to encode with or read from.
	 */
	DataResult<Object> encodeStart(A value);

	DataResult<A> parse(Object input);

	default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		Codec<A> self = this;
		return new Codec<>() {
			public DataResult<Object> encodeStart(B value) {
				return self.encodeStart(from.apply(value));
			}
			public DataResult<B> parse(Object input) {
				return self.parse(input).map(to);
			}
		};
	}

	default Codec<List<A>> listOf() {
		Codec<A> self = this;
		return new Codec<>() {
			public DataResult<Object> encodeStart(List<A> value) {
				List<Object> out = new ArrayList<>();
				for (A element : value) {
					DataResult<Object> r = self.encodeStart(element);
					if (r.error().isPresent())
						return DataResult.error(r.error().get());
					out.add(r.result().orElse(null));
				}
				return DataResult.success(out);
			}
			public DataResult<List<A>> parse(Object input) {
				if (!(input instanceof List<?> list))
					return DataResult.error("not a list: " + input);
				List<A> good = new ArrayList<>();
				List<String> errors = new ArrayList<>();
				for (Object element : list) {
					DataResult<A> r = self.parse(element);
					if (r.error().isPresent())
						errors.add(r.error().get());
					else
						good.add(r.result().orElse(null));
				}
				return errors.isEmpty() ? DataResult.success(good) : DataResult.error(String.join("; ", errors), good);
			}
		};
	}

	/** A required field: missing or undecodable fails the record, with no partial. */
	default MapCodec<A> fieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<>() {
			public DataResult<A> decode(Map<String, Object> map) {
				Object raw = map.get(name);
				if (raw == null)
					return DataResult.error("missing field " + name);
				DataResult<A> r = self.parse(raw);
				return r.error().isPresent() ? DataResult.error("field " + name + ": " + r.error().get()) : r;
			}
			public DataResult<Map<String, Object>> encode(A value, Map<String, Object> map) {
				return put(self, name, value, map);
			}
		};
	}

	/** An optional field: missing or undecodable reads as empty; empty is left out. */
	default MapCodec<Optional<A>> lenientOptionalFieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<>() {
			public DataResult<Optional<A>> decode(Map<String, Object> map) {
				Object raw = map.get(name);
				return DataResult.success(raw == null ? Optional.empty() : self.parse(raw).result());
			}
			public DataResult<Map<String, Object>> encode(Optional<A> value, Map<String, Object> map) {
				return value.isPresent() ? put(self, name, value.get(), map) : DataResult.success(map);
			}
		};
	}

	/** An optional field with a default: missing or undecodable reads as the default; the default is left out. */
	default MapCodec<A> lenientOptionalFieldOf(String name, A defaultValue) {
		MapCodec<Optional<A>> optional = lenientOptionalFieldOf(name);
		return new MapCodec<>() {
			public DataResult<A> decode(Map<String, Object> map) {
				return optional.decode(map).map(o -> o.orElse(defaultValue));
			}
			public DataResult<Map<String, Object>> encode(A value, Map<String, Object> map) {
				return optional.encode(Objects.equals(value, defaultValue) ? Optional.empty() : Optional.ofNullable(value), map);
			}
		};
	}

	/** Decoding: an error with a partial value is reported to onError and becomes a success of the partial. */
	default Codec<A> promotePartial(Consumer<String> onError) {
		Codec<A> self = this;
		return new Codec<>() {
			public DataResult<Object> encodeStart(A value) {
				return self.encodeStart(value);
			}
			public DataResult<A> parse(Object input) {
				DataResult<A> r = self.parse(input);
				if (r.error().isEmpty() || r.partial().isEmpty())
					return r;
				onError.accept(r.error().get());
				return DataResult.success(r.partial().get());
			}
		};
	}

	private static <T> Codec<T> primitive(String kind, Function<Object, T> read) {
		return new Codec<>() {
			public DataResult<Object> encodeStart(T value) {
				return value == null ? DataResult.error("null " + kind) : DataResult.success(value);
			}
			public DataResult<T> parse(Object input) {
				T value = input == null ? null : read.apply(input);
				return value != null ? DataResult.success(value) : DataResult.error("not a " + kind + ": " + input);
			}
		};
	}

	private static Long integral(Object o) {
		return o instanceof Long || o instanceof Integer || o instanceof Short || o instanceof Byte ? ((Number) o).longValue() : null;
	}

	private static <T> DataResult<Map<String, Object>> put(Codec<T> codec, String name, T value, Map<String, Object> map) {
		DataResult<Object> r = codec.encodeStart(value);
		if (r.error().isPresent())
			return DataResult.error("field " + name + ": " + r.error().get());
		map.put(name, r.result().orElse(null));
		return DataResult.success(map);
	}
}
