/*
 * Groups one light type's config values as Suppliers, so callers read live values through a single
 * record. FlickerConfig builds the full form for the flickering and dying lights and uses steady
 * for the on and off lights.
 */
package com.solvivan.config;

import java.util.function.Supplier;

/**
 * The tunables of one light type, as live {@link Supplier}s over the config values.
 * Steady lights leave the flicker fields and {@code sound} as {@code null}.
 */
public record FlickerTuning(
		Supplier<Integer> baseLightLevel,
		Supplier<Integer> dipLightLevel,

		Supplier<Integer> burstDelayTicks,
		Supplier<Integer> cooldownMinTicks,
		Supplier<Integer> cooldownMaxTicks,
		Supplier<Integer> maxConsecutiveFlickers,
		Supplier<Double> continueChance,
		Supplier<Integer> lengthBlocks,

		SoundTuning sound) {
	/** Whether the light's sounds play, and their volume multiplier. */
	public record SoundTuning(Supplier<Boolean> enabled, Supplier<Double> volume) {
	}

	/**
	 * A light that never flickers: base and dip light are the same level, and the
	 * flicker and sound fields are {@code null}.
	 */
	public static FlickerTuning steady(Supplier<Integer> lightLevel, Supplier<Integer> lengthBlocks) {
		// Passing lightLevel twice makes base and dip read the same supplier, so the two stay
		// equal across reloads.
		return new FlickerTuning(
				lightLevel, lightLevel,
				null, null, null, null, null, lengthBlocks,
				null);
	}
}
