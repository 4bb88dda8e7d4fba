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
        class_3414Supplier oneShotSound,
        // Looping hum while the light is loaded; null for lights without one.
        class_3414Supplier humSound,
        class_3414Supplier burstSound
) {
}
