/*
 * Builds the whole schema in a static initializer. Each light type is written as a comment, a
 * push, a run of defines and a pop, and every define returns the Value kept in a public static
 * field. The same Value objects are then wrapped into FlickerTuning records, so code holding a
 * tuning sees new values after each load without re-reading the fields. Everything holds its
 * default as soon as the class is initialised; load only replaces values from the file.
 */
package com.solvivan.config;

import java.io.IOException;
import java.nio.file.Path;

/**
 * Every tunable for the flickering, dying, on and off fluorescent lights, one config
 * section each, plus the {@link FlickerTuning} bundles built from them.
 */
public class FlickerConfig {

	/**
	 * Holds every Value declared below; load delegates to it.
	 */
	public static final ConfigSpec SPEC;

	public static final ConfigSpec.IntValue FLICKERING_BASE_LIGHT;
	public static final ConfigSpec.IntValue FLICKERING_DIP_LIGHT;
	public static final ConfigSpec.IntValue FLICKERING_BURST_DELAY;
	public static final ConfigSpec.IntValue FLICKERING_COOLDOWN_MIN;
	public static final ConfigSpec.IntValue FLICKERING_COOLDOWN_MAX;
	public static final ConfigSpec.IntValue FLICKERING_MAX_CONSECUTIVE;
	public static final ConfigSpec.DoubleValue FLICKERING_CONTINUE_CHANCE;
	public static final ConfigSpec.IntValue FLICKERING_LENGTH;
	public static final ConfigSpec.BooleanValue FLICKERING_SOUND_ENABLED;
	public static final ConfigSpec.DoubleValue FLICKERING_SOUND_VOLUME;
	/**
	 * Built from the same Value objects as the fields above, so reading a tuning's supplier is the
	 * same as reading the matching field.
	 */
	public static final FlickerTuning FLICKERING_TUNING;

	public static final ConfigSpec.IntValue DYING_BULB_BASE_LIGHT;
	public static final ConfigSpec.IntValue DYING_BULB_DIP_LIGHT;
	public static final ConfigSpec.IntValue DYING_BULB_BURST_DELAY;
	public static final ConfigSpec.IntValue DYING_BULB_COOLDOWN_MIN;
	public static final ConfigSpec.IntValue DYING_BULB_COOLDOWN_MAX;
	public static final ConfigSpec.IntValue DYING_BULB_MAX_CONSECUTIVE;
	public static final ConfigSpec.DoubleValue DYING_BULB_CONTINUE_CHANCE;
	public static final ConfigSpec.IntValue DYING_BULB_LENGTH;
	public static final ConfigSpec.BooleanValue DYING_BULB_SOUND_ENABLED;
	public static final ConfigSpec.DoubleValue DYING_BULB_SOUND_VOLUME;
	public static final FlickerTuning DYING_BULB_TUNING;

	public static final ConfigSpec.IntValue FLUORESCENT_ON_LIGHT;
	public static final ConfigSpec.IntValue FLUORESCENT_ON_LENGTH;
	public static final FlickerTuning FLUORESCENT_ON_TUNING;

	public static final ConfigSpec.IntValue FLUORESCENT_OFF_LENGTH;
	public static final FlickerTuning FLUORESCENT_OFF_TUNING;

	/**
	 * Shared by all four sections; each define takes it as its own comment, so the same text is
	 * written above every lengthBlocks key.
	 */
	private static final String LENGTH_COMMENT =
			"How many blocks long one placed fixture is (1 = a single block). "
					+ "Only affects fixtures you place after changing it.";

	static {
		// The builder's pending comment and current section carry from one call to the next, so
		// the order below matters: comment then push, and comment then define.
		ConfigSpec.Builder builder = new ConfigSpec.Builder();

		// The text block has its common indentation stripped. write then splits it on newlines and
		// prefixes each line with '#' above the section header.
		builder.comment("""
						Flickering fluorescent light
						Light levels are 0-15, same scale as vanilla torches/lanterns.
						Timings are in game ticks - 20 ticks = 1 real-world second.
						burstDelayTicks: how fast it toggles WHILE mid-flicker. Lower = faster/twitchier.
						cooldownMinTicks / cooldownMaxTicks: how long it stays steady BETWEEN flickers.
						maxConsecutiveFlickers: hard cap on toggles in a row before it's forced to stop.
						continueChance: 0.0-1.0 odds of ANOTHER flicker after each one, up to the cap. Higher = longer runs.
						soundVolume: 1.0 is normal. Minecraft ties audible range to volume, so this also affects how far it carries.
						(this light plays the flicker sound only - no constant hum)""")
				.push("flickering_fluorescent_light");
		// Each comment call is consumed by the define right after it and becomes that key's
		// comment line in the file.
		FLICKERING_BASE_LIGHT = builder.comment("Normal (steady) light level.")
				.defineInRange("baseLightLevel", 13, 0, 15);
		FLICKERING_DIP_LIGHT = builder.comment("Light level while mid-flicker.")
				.defineInRange("dipLightLevel", 9, 0, 15);
		FLICKERING_BURST_DELAY = builder.comment("Ticks between each toggle during a flicker burst.")
				.defineInRange("burstDelayTicks", 3, 1, 200);
		FLICKERING_COOLDOWN_MIN = builder.comment("Shortest steady gap between flicker bursts, in ticks.")
				.defineInRange("cooldownMinTicks", 300, 1, 24000);
		FLICKERING_COOLDOWN_MAX = builder.comment("Longest steady gap between flicker bursts, in ticks.")
				.defineInRange("cooldownMaxTicks", 1000, 1, 24000);
		FLICKERING_MAX_CONSECUTIVE = builder.comment("Maximum number of toggles allowed in a single flicker burst.")
				.defineInRange("maxConsecutiveFlickers", 3, 1, 16);
		// The range 0.0 to 1.0 includes both ends, so the default 1.0 is accepted; a file value
		// such as 1.5 is rejected and resets to 1.0.
		FLICKERING_CONTINUE_CHANCE = builder.comment("Chance (0.0-1.0) of doing another toggle after each one, up to the max above.")
				.defineInRange("continueChance", 1.0, 0.0, 1.0);
		FLICKERING_LENGTH = builder.comment(LENGTH_COMMENT)
				.defineInRange("lengthBlocks", 3, 1, 8);
		FLICKERING_SOUND_ENABLED = builder.comment("Whether this light plays its flicker sound at all.")
				.define("soundEnabled", true);
		// 0.0 is inside the range and is stored as is; a negative or NaN value in the file resets
		// to 1.0.
		FLICKERING_SOUND_VOLUME = builder.comment("Volume multiplier for the flicker sound. 1.0 = normal, higher = louder (and carries further).")
				.defineInRange("soundVolume", 1.0, 0.0, 4.0);
		// pop clears the section and any stray comment, so the next comment call becomes the
		// following section's header comment.
		builder.pop();

		builder.comment("""
						Dying fluorescent light
						Light levels are 0-15, same scale as vanilla torches/lanterns.
						Timings are in game ticks - 20 ticks = 1 real-world second.
						burstDelayTicks: how fast it toggles WHILE mid-flicker. Lower = faster/twitchier.
						cooldownMinTicks / cooldownMaxTicks: how long it stays steady BETWEEN flickers.
						maxConsecutiveFlickers: hard cap on toggles in a row before it's forced to stop.
						continueChance: 0.0-1.0 odds of ANOTHER flicker after each one, up to the cap. Higher = longer runs.
						soundVolume: 1.0 is normal. Minecraft ties audible range to volume, so this also affects how far it carries.
						How far away the hum can be heard is NOT set here: it is 'attenuation_distance' for dying_bulb_hum in sounds.json.""")
				.push("dying_fluorescent_light");
		DYING_BULB_BASE_LIGHT = builder.comment("Normal (steady) light level.")
				.defineInRange("baseLightLevel", 11, 0, 15);
		// A dip of 0 is within range, so by its own key comment this light can go fully dark
		// mid-flicker.
		DYING_BULB_DIP_LIGHT = builder.comment("Light level while mid-flicker.")
				.defineInRange("dipLightLevel", 0, 0, 15);
		DYING_BULB_BURST_DELAY = builder.comment("Ticks between each toggle during a flicker burst.")
				.defineInRange("burstDelayTicks", 30, 1, 200);
		DYING_BULB_COOLDOWN_MIN = builder.comment("Shortest steady gap between flicker bursts, in ticks.")
				.defineInRange("cooldownMinTicks", 200, 1, 24000);
		DYING_BULB_COOLDOWN_MAX = builder.comment("Longest steady gap between flicker bursts, in ticks.")
				.defineInRange("cooldownMaxTicks", 300, 1, 24000);
		DYING_BULB_MAX_CONSECUTIVE = builder.comment("Maximum number of toggles allowed in a single flicker burst.")
				.defineInRange("maxConsecutiveFlickers", 1, 1, 16);
		DYING_BULB_CONTINUE_CHANCE = builder.comment("Chance (0.0-1.0) of doing another toggle after each one, up to the max above.")
				.defineInRange("continueChance", 0.0, 0.0, 1.0);
		DYING_BULB_LENGTH = builder.comment(LENGTH_COMMENT)
				.defineInRange("lengthBlocks", 3, 1, 8);
		DYING_BULB_SOUND_ENABLED = builder.comment("Whether this light plays its hum/flicker sounds at all.")
				.define("soundEnabled", true);
		// The default 1.5 lies inside 0.0 to 4.0; defineInRange would throw during class
		// initialisation if it did not.
		DYING_BULB_SOUND_VOLUME = builder.comment("Volume multiplier for the hum and flicker cue. 1.0 = normal, higher = louder (and carries further).")
				.defineInRange("soundVolume", 1.5, 0.0, 4.0);
		builder.pop();

		builder.comment("""
						Fluorescent light (On)
						Stays on all the time - it never flickers and makes no sound.
						lightLevel is 0-15, same scale as vanilla torches/lanterns.""")
				.push("fluorescent_light_on");
		// The on light declares only a light level and a length, so its section has no flicker,
		// timing or sound keys.
		FLUORESCENT_ON_LIGHT = builder.comment("Light level it gives off.")
				.defineInRange("lightLevel", 15, 0, 15);
		FLUORESCENT_ON_LENGTH = builder.comment(LENGTH_COMMENT)
				.defineInRange("lengthBlocks", 3, 1, 8);
		builder.pop();

		builder.comment("""
						Fluorescent light (Off)
						Never gives off light and makes no sound - a dead light for decoration.""")
				.push("fluorescent_light_off");
		// The off light declares only its length; its light level cannot be configured.
		FLUORESCENT_OFF_LENGTH = builder.comment(LENGTH_COMMENT)
				.defineInRange("lengthBlocks", 3, 1, 8);
		builder.pop();

		// build comes after the last pop so every section and value is in the spec.
		SPEC = builder.build();

		// Arguments follow the record's order: base, dip, burst delay, cooldown min and max, max
		// consecutive, continue chance, length, sound.
		FLICKERING_TUNING = new FlickerTuning(
				FLICKERING_BASE_LIGHT, FLICKERING_DIP_LIGHT,
				FLICKERING_BURST_DELAY, FLICKERING_COOLDOWN_MIN, FLICKERING_COOLDOWN_MAX,
				FLICKERING_MAX_CONSECUTIVE, FLICKERING_CONTINUE_CHANCE,
				FLICKERING_LENGTH,
				new FlickerTuning.SoundTuning(FLICKERING_SOUND_ENABLED, FLICKERING_SOUND_VOLUME));
		DYING_BULB_TUNING = new FlickerTuning(
				DYING_BULB_BASE_LIGHT, DYING_BULB_DIP_LIGHT,
				DYING_BULB_BURST_DELAY, DYING_BULB_COOLDOWN_MIN, DYING_BULB_COOLDOWN_MAX,
				DYING_BULB_MAX_CONSECUTIVE, DYING_BULB_CONTINUE_CHANCE,
				DYING_BULB_LENGTH,
				new FlickerTuning.SoundTuning(DYING_BULB_SOUND_ENABLED, DYING_BULB_SOUND_VOLUME));
		// steady passes the single light level as both base and dip, and leaves the flicker and
		// sound parts null.
		FLUORESCENT_ON_TUNING = FlickerTuning.steady(FLUORESCENT_ON_LIGHT, FLUORESCENT_ON_LENGTH);
		// The off light is always dark.
		FLUORESCENT_OFF_TUNING = FlickerTuning.steady(() -> 0, FLUORESCENT_OFF_LENGTH);
	}

	/** Reads the config from disk, writing the file with defaults if it is missing or has invalid values. */
	public static void load(Path file) throws IOException {
		// May throw an IOException from reading or writing; on success, every Value holds either
		// the file's accepted text or its default.
		SPEC.load(file);
	}
}
