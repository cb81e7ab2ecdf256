// Stand-in for Minecraft's StreamCodec, written for the guilt mod's stand-in host.
package net.minecraft.network.codec;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.datafixers.util.Function5;

public interface StreamCodec<B, V> {
	V decode(B buf);

	void encode(B buf, V value);

	default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
		StreamCodec<B, V> self = this;
		return new StreamCodec<>() {
			@Override
			public O decode(B buf) {
				return to.apply(self.decode(buf));
			}

			@Override
			public void encode(B buf, O value) {
				self.encode(buf, from.apply(value));
			}
		};
	}

	default <O> StreamCodec<B, O> apply(CodecOperation<B, V, O> operation) {
		return operation.apply(this);
	}

	@FunctionalInterface
	interface CodecOperation<B, S, T> {
		StreamCodec<B, T> apply(StreamCodec<B, S> codec);
	}

	/**
	 * Only one-, two- and five-field composites exist here, while Minecraft's StreamCodec has an
	 * overload for each field count from one up.
	 */
	static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1,
			Function<T1, C> make) {
		return new StreamCodec<>() {
			@Override
			public C decode(B buf) {
				return make.apply(c1.decode(buf));
			}

			@Override
			public void encode(B buf, C value) {
				c1.encode(buf, g1.apply(value));
			}
		};
	}

	static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1,
			StreamCodec<? super B, T2> c2, Function<C, T2> g2, BiFunction<T1, T2, C> make) {
		return new StreamCodec<>() {
			@Override
			public C decode(B buf) {
				T1 v1 = c1.decode(buf);
				T2 v2 = c2.decode(buf);
				return make.apply(v1, v2);
			}

			@Override
			public void encode(B buf, C value) {
				c1.encode(buf, g1.apply(value));
				c2.encode(buf, g2.apply(value));
			}
		};
	}

	static <B, C, T1, T2, T3, T4, T5> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1,
			Function<C, T1> g1, StreamCodec<? super B, T2> c2, Function<C, T2> g2, StreamCodec<? super B, T3> c3,
			Function<C, T3> g3, StreamCodec<? super B, T4> c4, Function<C, T4> g4, StreamCodec<? super B, T5> c5,
			Function<C, T5> g5, Function5<T1, T2, T3, T4, T5, C> make) {
		return new StreamCodec<>() {
			@Override
			public C decode(B buf) {
				T1 v1 = c1.decode(buf);
				T2 v2 = c2.decode(buf);
				T3 v3 = c3.decode(buf);
				T4 v4 = c4.decode(buf);
				T5 v5 = c5.decode(buf);
				return make.apply(v1, v2, v3, v4, v5);
			}

			@Override
			public void encode(B buf, C value) {
				c1.encode(buf, g1.apply(value));
				c2.encode(buf, g2.apply(value));
				c3.encode(buf, g3.apply(value));
				c4.encode(buf, g4.apply(value));
				c5.encode(buf, g5.apply(value));
			}
		};
	}
}
