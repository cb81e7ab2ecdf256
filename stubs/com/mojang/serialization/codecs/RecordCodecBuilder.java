// Stand-in for Mojang's serialization RecordCodecBuilder, written for the guilt mod's stand-in host.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** One field of a record together with the getter that reads it from the record object. */
public final class RecordCodecBuilder<O, F> {
	private final MapCodec<F> field;
	private final Function<O, F> getter;

	public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
		this.field = field;
		this.getter = getter;
	}

	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	private DataResult<Map<String, Object>> encodeFrom(O object, Map<String, Object> map) {
		return field.encode(getter.apply(object), map);
	}

	@SuppressWarnings("unchecked")
	private static <O> Codec<O> record(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
		return new Codec<>() {
			public DataResult<Object> encodeStart(O value) {
				Map<String, Object> map = new LinkedHashMap<>();
				for (RecordCodecBuilder<O, ?> f : fields) {
					DataResult<Map<String, Object>> r = f.encodeFrom(value, map);
					if (r.error().isPresent())
						return DataResult.error(r.error().get());
				}
				return DataResult.success(map);
			}
			public DataResult<O> parse(Object input) {
				if (!(input instanceof Map<?, ?> raw))
					return DataResult.error("not a record: " + input);
				Map<String, Object> map = (Map<String, Object>) raw;
				Object[] values = new Object[fields.size()];
				for (int k = 0; k < values.length; k++) {
					DataResult<?> r = fields.get(k).field.decode(map);
					if (r.error().isPresent())
						return DataResult.error(r.error().get());
					values[k] = r.result().orElse(null);
				}
				return DataResult.success(constructor.apply(values));
			}
		};
	}

	public static final class Instance<O> {
		private Instance() {}

		/**
		 * Only a six-field group exists here; Mojang's Instance offers group for one up to sixteen
		 * fields and returns its own Products types.
		 */
		public <T1, T2, T3, T4, T5, T6> Product6<O, T1, T2, T3, T4, T5, T6> group(RecordCodecBuilder<O, T1> f1,
				RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4,
				RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6) {
			return new Product6<>(List.of(f1, f2, f3, f4, f5, f6));
		}
	}

	public static final class Product6<O, T1, T2, T3, T4, T5, T6> {
		private final List<RecordCodecBuilder<O, ?>> fields;

		private Product6(List<RecordCodecBuilder<O, ?>> fields) {
			this.fields = fields;
		}

		@SuppressWarnings("unchecked")
		public Codec<O> apply(Instance<O> instance, Function6<T1, T2, T3, T4, T5, T6, O> constructor) {
			return record(fields, v -> constructor.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5]));
		}
	}

	/**
	 * Declared here, whereas Mojang's apply takes the Function6 of com.mojang.datafixers.util.
	 */
	@FunctionalInterface
	public interface Function6<T1, T2, T3, T4, T5, T6, R> {
		R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6);
	}
}
