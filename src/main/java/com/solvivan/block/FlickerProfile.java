/*
 * Per-light-type settings read by FlickerLightBlock: the spark toggle, the glow colour (all
 * channels zero means no glow), and optional burst, one-shot and hum sounds.
 */
package com.solvivan.block;

import com.solvivan.registry.ModSounds;

import java.util.function.Supplier;

import net.minecraft.class_3414;

public record FlickerProfile(
        boolean sparkParticles,
        float glowRed,
        float glowGreen,
        float glowBlue,
        Supplier<class_3414> oneShotSound,
        // Looping hum while the light is loaded; null for lights without one.
        Supplier<class_3414> humSound,
        Supplier<class_3414> burstSound
) {
    /** Buzzes at each burst and glows a pale cool white; no hum, no one-shot, no sparks. */
    public static final FlickerProfile FLICKERING = new FlickerProfile(
            false, 0.85f, 0.92f, 1.0f, null, null, () -> ModSounds.FLICKERING_BUZZ);
    /** Hums while steady, may play its flicker cue at a burst, and sparks. */
    public static final FlickerProfile DYING_BULB = new FlickerProfile(
            true, 0f, 0f, 0f, () -> ModSounds.DYING_BULB_FLICKER, () -> ModSounds.DYING_BULB_HUM, null);
    /** No sound, no sparks, no glow. */
    public static final FlickerProfile STEADY = new FlickerProfile(false, 0f, 0f, 0f, null, null, null);
}
