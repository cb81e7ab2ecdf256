// Stand-in for Mojang's serialization DataResult, written for the guilt mod's stand-in host.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

/** A success holding a value, or an error holding a message and maybe a partial value. */
public final class DataResult<R> {
	private final R value;
	private final String message;
	private final R partial;

	private DataResult(R value, String message, R partial) {
		this.value = value;
		this.message = message;
		this.partial = partial;
	}

	public static <R> DataResult<R> success(R value) {
		return new DataResult<>(value, null, null);
	}

	public static <R> DataResult<R> error(String message) {
		return new DataResult<>(null, message, null);
	}

	public static <R> DataResult<R> error(String message, R partial) {
		return new DataResult<>(null, message, partial);
	}

	public Optional<R> result() {
		return message == null ? Optional.ofNullable(value) : Optional.empty();
	}

	public Optional<String> error() {
		return Optional.ofNullable(message);
	}

	/** The partial value of an error; empty for a success. */
	public Optional<R> partial() {
		return Optional.ofNullable(partial);
	}

	public Optional<R> resultOrPartial(Consumer<String> onError) {
		if (message == null)
			return Optional.ofNullable(value);
		onError.accept(message);
		return Optional.ofNullable(partial);
	}

	public <T> DataResult<T> map(Function<? super R, ? extends T> mapper) {
		if (message == null)
			return success(mapper.apply(value));
		return error(message, partial == null ? null : mapper.apply(partial));
	}
}
