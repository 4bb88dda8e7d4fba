/*
 * Declares a typed schema once through Builder, then loads it from a plain text file. build
 * freezes the values and the section order. load reads the file into maps of section to key to
 * text, hands each declared key's text to its Value's accept, resets anything missing or rejected,
 * and rewrites the whole file from the schema when anything fell back. Callers keep the Value
 * returned by a define call and read it later through get, which returns whatever the latest load
 * stored. Keys in the file that were never declared are ignored, and they are dropped if the file
 * is rewritten.
 */
package com.solvivan.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * A minimal config: <code>key = value</code> lines grouped by <code>[section]</code>, with
 * <code>#</code> comment lines above sections and keys. Values are read through their
 * {@link Supplier}, so every read reflects the last load.
 */
public final class ConfigSpec {

	/**
	 * Declaration order, which is also the order keys are written within each section.
	 */
	private final List<Value<?>> values;
	/** Section order and section comments (empty string for no comment). */
	private final Map<String, String> sectionComments;

	/**
	 * A configurable value: a {@link Supplier} over its current value. Subclasses supply
	 * parsing/validation and the optional range note.
	 */
	public abstract static class Value<T> implements Supplier<T> {

		private final String section;
		private final String key;
		private final String comment;
		private final T defaultValue;
		/** volatile: may be read from a different thread than the one that loaded it. */
		private volatile T current;

		/**
		 * The value starts at its default, so get is meaningful before any load.
		 */
		Value(String section, String key, String comment, T defaultValue) {
			this.section = section;
			this.key = key;
			this.comment = comment;
			this.defaultValue = defaultValue;
			this.current = defaultValue;
		}

		@Override
		public T get() {
			return current;
		}

		String section() { return section; }

		String key() { return key; }

		String comment() { return comment; }

		/** Revert to the declared default. */
		void reset() { current = defaultValue; }

		/**
		 * Within this class, set is called only by accept after its checks pass, so current never
		 * holds a rejected value.
		 */
		void set(T value) { current = value; }

		/** This value as it is written to the file. */
		String render() { return String.valueOf(current); }

		/**
		 * Parse the file's raw value text, validate it, and store it if valid.
		 *
		 * @return {@code true} if the value was accepted; {@code false} if it was
		 *     unparseable or out of range
		 */
		abstract boolean accept(String raw);

		/** A range note for this value, or {@code null} for a value with no range. */
		abstract String rangeNote();
	}

	/** An {@code int} value limited to {@code [min, max]}. */
	public static final class IntValue extends Value<Integer> {

		private final int min;
		private final int max;

		IntValue(String section, String key, String comment, int defaultValue, int min, int max) {
			super(section, key, comment, defaultValue);
			this.min = min;
			this.max = max;
		}

		@Override
		boolean accept(String raw) {
			try {
				// Example: " 42 " trims to 42 and passes for the range 1 to 200. "4.2" or ""
				// throws and is rejected, and 0 fails the range test.
				int value = Integer.parseInt(raw.trim());
				if (value < min || value > max) {
					return false;
				}
				set(value);
				return true;
			} catch (NumberFormatException e) {
				return false;
			}
		}

		@Override
		String rangeNote() {
			return "Range: " + min + " ~ " + max;
		}
	}

	/** A {@code double} value limited to {@code [min, max]} (NaN rejected). */
	public static final class DoubleValue extends Value<Double> {

		private final double min;
		private final double max;

		DoubleValue(String section, String key, String comment, double defaultValue, double min, double max) {
			super(section, key, comment, defaultValue);
			this.min = min;
			this.max = max;
		}

		@Override
		boolean accept(String raw) {
			try {
				double value = Double.parseDouble(raw.trim());
				// NaN fails every comparison, so without the explicit check it would pass the
				// range test and be stored.
				if (Double.isNaN(value) || value < min || value > max) {
					return false;
				}
				set(value);
				return true;
			} catch (NumberFormatException e) {
				return false;
			}
		}

		@Override
		String rangeNote() {
			return "Range: " + min + " ~ " + max;
		}
	}

	/** A {@code boolean} value; the file text must be exactly {@code true} or {@code false}. */
	public static final class BooleanValue extends Value<Boolean> {

		BooleanValue(String section, String key, String comment, boolean defaultValue) {
			super(section, key, comment, defaultValue);
		}

		@Override
		boolean accept(String raw) {
			String trimmed = raw.trim();
			// Only exact lower-case text is accepted. "TRUE" or "yes" is rejected and the default
			// is restored, although Boolean.parseBoolean alone would read "TRUE" as true.
			if (!trimmed.equals("true") && !trimmed.equals("false")) {
				return false;
			}
			set(Boolean.parseBoolean(trimmed));
			return true;
		}

		@Override
		String rangeNote() {
			return null;
		}
	}

	/**
	 * Collects the schema. {@link #comment} sets a pending comment that is consumed by the
	 * next {@link #push} (as the section comment) or by the next value definition.
	 */
	public static final class Builder {

		private final List<Value<?>> values = new ArrayList<>();
		private final Map<String, String> sectionComments = new LinkedHashMap<>();

		private String section = "";
		/**
		 * The comment waiting for the next push or define, or null when none is pending.
		 */
		private String pending;

		public Builder comment(String comment) {
			this.pending = comment;
			return this;
		}

		public Builder push(String name) {
			this.section = name;
			// Registers the section even if it gets no values, so it is still written as a header.
			// Pushing the same name twice keeps its first position in the map but replaces its
			// comment.
			this.sectionComments.put(name, pending == null ? "" : pending);
			this.pending = null;
			return this;
		}

		/**
		 * Also discards any comment that was set but not yet consumed.
		 */
		public Builder pop() {
			this.section = "";
			this.pending = null;
			return this;
		}

		private String take() {
			String comment = pending == null ? "" : pending;
			pending = null;
			return comment;
		}

		public IntValue defineInRange(String key, int defaultValue, int min, int max) {
			// Rejects a default outside its own range at declaration time, because reset and a
			// missing file both fall back to the default.
			if (defaultValue < min || defaultValue > max) {
				throw new IllegalArgumentException(key + " default " + defaultValue + " is outside "
						+ min + ".." + max);
			}
			IntValue value = new IntValue(section, key, take(), defaultValue, min, max);
			values.add(value);
			return value;
		}

		public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
			if (defaultValue < min || defaultValue > max) {
				throw new IllegalArgumentException(key + " default " + defaultValue + " is outside "
						+ min + ".." + max);
			}
			DoubleValue value = new DoubleValue(section, key, take(), defaultValue, min, max);
			values.add(value);
			return value;
		}

		public BooleanValue define(String key, boolean defaultValue) {
			BooleanValue value = new BooleanValue(section, key, take(), defaultValue);
			values.add(value);
			return value;
		}

		/**
		 * The constructor copies the list and the map, so later builder calls do not change a
		 * built spec.
		 */
		public ConfigSpec build() {
			return new ConfigSpec(values, sectionComments);
		}
	}

	private ConfigSpec(List<Value<?>> values, Map<String, String> sectionComments) {
		// List.copyOf gives an unmodifiable list; the Value objects inside are shared with the
		// caller, not copied.
		this.values = List.copyOf(values);
		this.sectionComments = new LinkedHashMap<>(sectionComments);
	}

	/** The declared keys of each section, in declaration order. */
	public Map<String, List<String>> schema() {
		Map<String, List<String>> out = new LinkedHashMap<>();
		// Seeding from sectionComments fixes the section order and includes sections that have no
		// keys.
		for (String section : sectionComments.keySet()) {
			out.put(section, new ArrayList<>());
		}
		for (Value<?> value : values) {
			out.get(value.section()).add(value.key());
		}
		return out;
	}

	/**
	 * Read {@code file} and apply it to every declared value. Values that are missing,
	 * unparseable or out of range fall back to their defaults, and the file is then
	 * rewritten (also when it did not exist).
	 */
	public void load(Path file) throws IOException {
		// A missing file leaves raw null, so every value resets and a fresh file with defaults is
		// written.
		Map<String, Map<String, String>> raw = Files.exists(file) ? read(file) : null;
		boolean rewrite = raw == null;
		for (Value<?> value : values) {
			String text = raw == null ? null : raw
					.getOrDefault(value.section(), Map.of())
					.get(value.key());
			// Both a missing key and rejected text reset the value, so a valid value from an
			// earlier load never survives a reload that has a bad entry.
			if (text == null || !value.accept(text)) {
				value.reset();
				rewrite = true;
			}
		}
		// When every value was accepted, the file is left exactly as the user wrote it, including
		// extra keys and comments.
		if (rewrite) {
			write(file);
		}
	}

	/** @return the file's raw values by section ("" for keys before any section header) */
	private static Map<String, Map<String, String>> read(Path file) throws IOException {
		// A later duplicate of a key in the same section overwrites the earlier one, and a
		// repeated section header merges into the same map.
		Map<String, Map<String, String>> out = new HashMap<>();
		String section = "";
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			String trimmed = line.trim();
			if (trimmed.isEmpty() || trimmed.startsWith("#")) {
				continue;
			}
			// Example: "[ dying_fluorescent_light ]" yields the section name
			// dying_fluorescent_light once the inner text is trimmed.
			if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
				section = trimmed.substring(1, trimmed.length() - 1).trim();
				continue;
			}
			int equals = trimmed.indexOf('=');
			// equals > 0 skips lines with no '=' and lines that start with '=', which have no key.
			// The text after the first '=' is the value, so a value may itself contain '='.
			if (equals > 0) {
				out.computeIfAbsent(section, s -> new HashMap<>())
						.put(trimmed.substring(0, equals).trim(), trimmed.substring(equals + 1).trim());
			}
		}
		return out;
	}

	private void write(Path file) throws IOException {
		String nl = System.lineSeparator();
		StringBuilder sb = new StringBuilder();
		// The output starts with a blank line and ends with another.
		sb.append(nl);
		boolean first = true;
		for (Map.Entry<String, String> section : sectionComments.entrySet()) {
			// A blank line goes between consecutive sections but not before the first.
			if (!first) {
				sb.append(nl);
			}
			first = false;
			if (!section.getValue().isEmpty()) {
				// Each line of a multi-line comment gets its own '#' prefix, so read skips every
				// one of them.
				for (String line : section.getValue().split("\n")) {
					sb.append('#').append(line).append(nl);
				}
			}
			sb.append('[').append(section.getKey()).append(']').append(nl);
			for (Value<?> value : values) {
				if (!value.section().equals(section.getKey())) {
					continue;
				}
				if (!value.comment().isEmpty()) {
					for (String line : value.comment().split("\n")) {
						sb.append("\t#").append(line).append(nl);
					}
				}
				// The range note follows the value's comment, so "#Range: 1 ~ 200" sits directly
				// above the key; BooleanValue writes none.
				if (value.rangeNote() != null) {
					sb.append("\t#").append(value.rangeNote()).append(nl);
				}
				// Keys are indented with a tab, which read removes with trim.
				sb.append('\t').append(value.key()).append(" = ").append(value.render()).append(nl);
			}
		}
		sb.append(nl);
		// A bare file name has no parent, so directories are created only when there is one.
		if (file.getParent() != null) {
			Files.createDirectories(file.getParent());
		}
		Files.writeString(file, sb.toString(), StandardCharsets.UTF_8);
	}
}
