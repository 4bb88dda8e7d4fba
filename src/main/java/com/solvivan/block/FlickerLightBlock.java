/*
 * Runs a per-block flicker loop entirely through block state and scheduled ticks. onBlockAdded
 * seeds the first tick. Each tick reads LIGHT_LEVEL and BURST_COUNT, picks the next pair and delay
 * from the tuning, writes the state and reschedules itself. Burst starts play the profile's sounds
 * and sparks, and coloured glow follows every step. Subclasses steer the loop through flickers,
 * hostsHum and soundOrigin, and client display ticks keep the hum alive through ClientHooks.
 */
package com.solvivan.block;

import com.solvivan.ClientHooks;
import com.solvivan.config.FlickerTuning;
import com.mojang.serialization.MapCodec;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.joml.Vector3f;

/**
 * A light source with its own flicker state machine.
 *
 * <p>Once placed, the light schedules its first tick a little later and
 * then runs as a chain of scheduled ticks:</p>
 *
 * <pre>
 * steady -> burst starts, dips to the dip level
 *   tick (burst delay) -> back to the base level
 *   tick (burst delay) -> dip again, if the continue roll succeeded
 *   ...
 *   burst ends when the roll fails or the maximum is reached,
 *   then the light stays steady for a random cooldown
 * </pre>
 *
 * <p>All levels, delays and chances come from {@link FlickerTuning}.</p>
 */
public class FlickerLightBlock extends class_2248 {

    /** Current light output (0 = dark, 15 = full brightness). */
    public static final class_2758 LIGHT_LEVEL = class_2758.method_11867("light_level", 0, 15);

    /** How many flickers the current burst has produced so far. 0 means
     * the light is steady, waiting for the next burst. */
    public static final class_2758 BURST_COUNT = class_2758.method_11867("burst_count", 0, 16);

    protected final FlickerProfile profile;
    protected final FlickerTuning tuning;

    public FlickerLightBlock(class_4970.class_2251 properties, FlickerProfile profile, FlickerTuning tuning) {
        // The block's emitted light is taken from each state's LIGHT_LEVEL, so rewriting that
        // property is what makes the light flicker.
        super(properties.method_9631(state -> state.method_11654(LIGHT_LEVEL)));
        this.profile = profile;
        this.tuning = tuning;
        // The default light is read from tuning only once, here; later tuning changes reach blocks
        // through their ticks.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(LIGHT_LEVEL, tuning.baseLightLevel().get())
                .method_11657(BURST_COUNT, 0));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        // The codec has no fields and always yields this instance.
        return MapCodec.unit(this);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(LIGHT_LEVEL, BURST_COUNT);
    }

    /** Whether this light runs its flicker loop at all;
     * {@link SteadyFixtureLightBlock} turns it off. */
    protected boolean flickers() {
        return true;
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState,
                            boolean movedByPiston) {
        // The tick's own state rewrites also call this method. Requiring a different old block
        // keeps them from starting a second tick chain, and client-side calls are ignored.
        if (flickers() && !level.field_9236 && !oldState.method_27852(state.method_26204())) {
            // The first tick comes after 5..24 ticks, so lights placed together do not start in
            // step.
            level.method_39279(pos, this, 5 + level.field_9229.method_43048(20));
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!flickers()) return;

        int current = state.method_11654(LIGHT_LEVEL);
        int burstCount = state.method_11654(BURST_COUNT);
        boolean flickering = burstCount > 0;

        int baseLight = tuning.baseLightLevel().get();
        int dipLight = tuning.dipLightLevel().get();
        // A zero or negative configured delay still waits one tick.
        int burstDelay = Math.max(1, tuning.burstDelayTicks().get());
        int cooldownMin = tuning.cooldownMinTicks().get();
        int cooldownMax = tuning.cooldownMaxTicks().get();
        // Capped at 16 because BURST_COUNT cannot hold more.
        int maxConsecutive = Math.max(1, Math.min(16, tuning.maxConsecutiveFlickers().get()));
        double continueChance = tuning.continueChance().get();

        int nextLight;
        int nextBurstCount;
        int nextDelay;

        // Steady: start a burst by dipping, and count this first dip as 1.
        if (!flickering) {
            nextLight = dipLight;
            nextBurstCount = 1;
            nextDelay = burstDelay;
            onBurstStart(level, pos, state, random);
        } else if (current == dipLight) {
            nextLight = baseLight;
            boolean reachedCap = burstCount >= maxConsecutive;
            boolean rollsAnother = random.method_43058() < continueChance;
            boolean endBurst = reachedCap || !rollsAnother;
            nextBurstCount = endBurst ? 0 : burstCount;
            if (endBurst) {
                // The cooldown falls in [min, max-1], so min 100 and max 300 give 100..299. If max
                // is not above min, spread is 1 and the delay is exactly min.
                int spread = Math.max(1, cooldownMax - cooldownMin);
                nextDelay = cooldownMin + random.method_43048(spread);
            } else {
                nextDelay = burstDelay;
            }
        } else {
            // Back at base mid-burst: dip again and count it.
            nextLight = dipLight;
            nextBurstCount = burstCount + 1;
            nextDelay = burstDelay;
        }

        level.method_8652(pos,
                state.method_11657(LIGHT_LEVEL, nextLight).method_11657(BURST_COUNT, nextBurstCount),
                3);

        // Glow is spawned on every step when any colour channel is positive.
        if (profile.glowRed() > 0 || profile.glowGreen() > 0 || profile.glowBlue() > 0) {
            spawnGlow(level, pos);
        }
        // Every branch reschedules, which keeps the chain going while the block stays.
        level.method_39279(pos, this, nextDelay);
    }

    private void onBurstStart(class_3218 level, class_2338 pos, class_2680 state, class_5819 random) {
        // Nothing plays without an enabled sound section. A burst sound, if present, always plays;
        // otherwise a one-shot plays on about half of bursts, with pitch 0.8..1.2.
        if (tuning.sound() != null && tuning.sound().enabled().get()) {
            float volume = tuning.sound().volume().get().floatValue();
            // Fixtures return the centre of their run here.
            var at = soundOrigin(level, pos, state);
            if (profile.burstSound() != null) {
                level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, profile.burstSound().get(), class_3419.field_15245, 0.6f * volume, 1.0f);
            } else if (profile.oneShotSound() != null && random.method_43057() < 0.5f) {
                level.method_43128(null, at.field_1352, at.field_1351, at.field_1350,
                        profile.oneShotSound().get(), class_3419.field_15245, 0.3f * volume, 0.8f + random.method_43057() * 0.4f);
            }
        }
        if (profile.sparkParticles()) {
            level.method_14199(class_2398.field_29644,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    2, 0.2, 0.2, 0.2, 0.01);
        }
    }

    private void spawnGlow(class_3218 level, class_2338 pos) {
        // Dust coloured by the profile at scale 1.3: two particles spread 0.3 around the block
        // centre.
        class_2390 glow = new class_2390(
                new Vector3f(profile.glowRed(), profile.glowGreen(), profile.glowBlue()), 1.3f);
        level.method_14199(glow,
                pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                2, 0.3, 0.3, 0.3, 0.0);
    }

    /** Where this light's sounds play from; the block centre by default. */
    public class_243 soundOrigin(class_1937 level, class_2338 pos, class_2680 state) {
        return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    /** Whether this particular blockstate hosts the looping hum. Runs
     * share one source anchored at the leader rather than looping per
     * segment. */
    public boolean hostsHum(class_2680 state) {
        return true;
    }

    /** Whether this light has a looping hum sound. */
    public boolean hasHum() {
        return profile.humSound() != null;
    }

    /** The looping hum sound. Only valid when {@link #hasHum()} is true. */
    public class_3414 humEvent() {
        return profile.humSound().get();
    }

    /** Loudness of this light's hum; 0 when it has none or sound is disabled. */
    public float humVolume() {
        var sound = tuning.sound();
        // Returns 0 when there is no hum, no sound section or disabled sound; otherwise 0.4 times
        // the configured volume, so 0.5 gives 0.2.
        if (profile.humSound() == null || sound == null || !sound.enabled().get()) return 0;
        return 0.4f * sound.volume().get().floatValue();
    }

    /** True when no flicker burst is in progress. */
    public boolean isSteady(class_2680 state) {
        return state.method_11654(BURST_COUNT) == 0;
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        // Runs only on the client, on its display ticks, so the hum is requested again and again;
        // ClientHooks does nothing until a starter is registered.
        if (hasHum() && hostsHum(state)) {
            ClientHooks.ensureHum(level, pos, this);
        }
    }
}
