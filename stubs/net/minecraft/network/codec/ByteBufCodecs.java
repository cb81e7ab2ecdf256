// Stand-in for Minecraft's ByteBufCodecs, written for the guilt mod's stand-in host.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import io.netty.buffer.ByteBuf;

public final class ByteBufCodecs {
	public static final StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>() {
		@Override
		public Boolean decode(ByteBuf buf) {
			return buf.readBoolean();
		}

		@Override
		public void encode(ByteBuf buf, Boolean value) {
			buf.writeBoolean(value);
		}
	};

	public static final StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
		@Override
		public Integer decode(ByteBuf buf) {
			return (int) readVar(buf, 5);
		}

		@Override
		public void encode(ByteBuf buf, Integer value) {
			writeVar(buf, value & 0xFFFFFFFFL);
		}
	};

	public static final StreamCodec<ByteBuf, Long> VAR_LONG = new StreamCodec<>() {
		@Override
		public Long decode(ByteBuf buf) {
			return readVar(buf, 10);
		}

		@Override
		public void encode(ByteBuf buf, Long value) {
			writeVar(buf, value);
		}
	};

	public static final StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(32767);

	private ByteBufCodecs() {
	}

	public static StreamCodec<ByteBuf, String> stringUtf8(int maxLength) {
		return new StreamCodec<>() {
			@Override
			public String decode(ByteBuf buf) {
				int bytes = (int) readVar(buf, 5);
				// Throws IllegalArgumentException where Minecraft's string codec throws netty's
				// DecoderException. The limits match: no more than three bytes for each allowed
				// char, and no more than the buffer holds.
				if (bytes < 0 || bytes > maxLength * 3 || bytes > buf.readableBytes())
					throw new IllegalArgumentException("Bad string byte count " + bytes);
				String s = buf.toString(buf.readerIndex(), bytes, StandardCharsets.UTF_8);
				buf.skipBytes(bytes);
				if (s.length() > maxLength)
					throw new IllegalArgumentException("String longer than " + maxLength + ": " + s.length());
				return s;
			}

			@Override
			public void encode(ByteBuf buf, String value) {
				if (value.length() > maxLength)
					throw new IllegalArgumentException("String longer than " + maxLength + ": " + value.length());
				byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
				writeVar(buf, bytes.length);
				buf.writeBytes(bytes);
			}
		};
	}

	public static <B extends ByteBuf, V> StreamCodec<B, Optional<V>> optional(StreamCodec<B, V> codec) {
		return new StreamCodec<>() {
			@Override
			public Optional<V> decode(B buf) {
				return buf.readBoolean() ? Optional.of(codec.decode(buf)) : Optional.empty();
			}

			@Override
			public void encode(B buf, Optional<V> value) {
				buf.writeBoolean(value.isPresent());
				value.ifPresent(v -> codec.encode(buf, v));
			}
		};
	}

	public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
		return codec -> new StreamCodec<>() {
			@Override
			public List<V> decode(B buf) {
				int n = (int) readVar(buf, 5);
				if (n < 0)
					throw new IllegalArgumentException("Negative list size " + n);
				List<V> list = new ArrayList<>(Math.min(n, buf.readableBytes()));
				for (int i = 0; i < n; i++)
					list.add(codec.decode(buf));
				return list;
			}

			@Override
			public void encode(B buf, List<V> value) {
				writeVar(buf, value.size());
				for (V v : value)
					codec.encode(buf, v);
			}
		};
	}

	/** Reads 7 bits a byte, low bits first; throws past maxBytes bytes. */
	private static long readVar(ByteBuf buf, int maxBytes) {
		long value = 0;
		for (int i = 0; i < maxBytes; i++) {
			byte b = buf.readByte();
			value |= (long) (b & 0x7F) << (7 * i);
			if ((b & 0x80) == 0)
				return value;
		}
		// Minecraft's VarInt and VarLong readers throw a plain RuntimeException here, not
		// IllegalArgumentException.
		throw new IllegalArgumentException("Variable-length number longer than " + maxBytes + " bytes");
	}

	/** Writes 7 bits a byte, low bits first, treating value as unsigned. */
	private static void writeVar(ByteBuf buf, long value) {
		while ((value & ~0x7FL) != 0) {
			buf.writeByte((int) (value & 0x7F) | 0x80);
			value >>>= 7;
		}
		buf.writeByte((int) value);
	}
}
