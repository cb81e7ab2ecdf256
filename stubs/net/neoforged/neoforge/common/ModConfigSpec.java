// Stand-in for NeoForge's ModConfigSpec: typed values with defaults and ranges, read from a "key = value" file, written for the guilt mod's stand-in host.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
	private final List<ConfigValue<?>> values;

	private ModConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	/**
	 * Reads the file, writing one with the defaults first when there is none. A missing, unreadable
	 * or out-of-range value takes its default.
	 */
	public void load(Path file) throws IOException {
		if (!Files.exists(file)) {
			StringBuilder out = new StringBuilder();
			for (ConfigValue<?> value : values)
				out.append("# ").append(value.comment).append('\n').append(value.key).append(" = ")
						.append(value.defaultValue).append("\n\n");
			Files.createDirectories(file.toAbsolutePath().getParent());
			Files.writeString(file, out);
		}
		Map<String, String> read = new HashMap<>();
		for (String line : Files.readAllLines(file)) {
			int eq = line.indexOf('=');
			if (!line.strip().startsWith("#") && eq > 0)
				read.put(line.substring(0, eq).strip(), line.substring(eq + 1).strip());
		}
		for (ConfigValue<?> value : values)
			value.load(read.get(value.key));
	}

	public static class ConfigValue<T> {
		private final String key;
		private final String comment;
		private final T defaultValue;
		private final Function<String, T> parser;
		private final Predicate<T> valid;
		private T value;

		ConfigValue(String key, String comment, T defaultValue, Function<String, T> parser, Predicate<T> valid) {
			this.key = key;
			this.comment = comment;
			this.defaultValue = defaultValue;
			this.parser = parser;
			this.valid = valid;
			this.value = defaultValue;
		}

		public T get() {
			return value;
		}

		public void set(T value) {
			this.value = value;
		}

		private void load(String text) {
			T parsed = null;
			try {
				parsed = text == null ? null : parser.apply(text);
			} catch (RuntimeException e) {
				// unreadable: the default stands
			}
			// An out-of-range number falls back to its default here, while NeoForge clamps it to
			// the nearest bound and saves the corrected file; this stub never rewrites it.
			value = parsed != null && valid.test(parsed) ? parsed : defaultValue;
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String key, String comment, boolean defaultValue) {
			super(key, comment, defaultValue,
					s -> s.equals("true") ? Boolean.TRUE : s.equals("false") ? Boolean.FALSE : null, v -> true);
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(String key, String comment, int defaultValue, int min, int max) {
			super(key, comment, defaultValue, Integer::valueOf, v -> v >= min && v <= max);
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(String key, String comment, double defaultValue, double min, double max) {
			super(key, comment, defaultValue, Double::valueOf, v -> v >= min && v <= max);
		}
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment = "";

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public BooleanValue define(String key, boolean defaultValue) {
			return add(new BooleanValue(key, comment, defaultValue));
		}

		public IntValue defineInRange(String key, int defaultValue, int min, int max) {
			return add(new IntValue(key, comment, defaultValue, min, max));
		}

		public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
			return add(new DoubleValue(key, comment, defaultValue, min, max));
		}

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			comment = "";
			return value;
		}

		public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
			T holder = consumer.apply(this);
			return Pair.of(holder, new ModConfigSpec(List.copyOf(values)));
		}
	}
}
