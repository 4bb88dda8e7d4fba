/*
 * Starts and retires looping hums for flicker lights. ensureHum is the entry point. makeRoom
 * enforces the cap before a new HumInstance is stored and played. Each HumInstance re-checks its
 * block every tick and calls finish to stop. ACTIVE is the state they share: ensureHum adds
 * entries, makeRoom sweeps dead ones, and finish removes its own.
 */
package com.solvivan.client;

import com.solvivan.block.FlickerLightBlock;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1101;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * Client-only looping hum for flicker light blocks.
 * <p>
 * One tickable sound instance is kept per humming light, tracked by position. Each
 * instance checks the world every tick and ends itself when the block is gone or no
 * longer hosts the hum. At most {@link #MAX_HUMS} hums play at once; past the cap, the
 * farthest hum makes way for a closer one.
 */
@Environment(EnvType.CLIENT)
public final class HumSounds {

    private HumSounds() {}

    /** Most hums allowed to play at the same time. */
    private static final int MAX_HUMS = 24;
    /** How many ticks an instance may go without ticking before it counts as gone. */
    private static final int STALE_TICKS = 40;

    /**
     * Live hums keyed by block position. An entry can linger after its sound stops; makeRoom
     * sweeps such entries, or ensureHum replaces them.
     */
    private static final Map<class_2338, HumInstance> ACTIVE = new HashMap<>();

    public static void ensureHum(class_1937 level, class_2338 pos, FlickerLightBlock block) {
        HumInstance current = ACTIVE.get(pos);
        // A dead entry at pos does not return here; it falls through and is overwritten by the put
        // below.
        if (current != null && current.isAlive(level)) {
            return;
        }
        class_310 mc = class_310.method_1551();
        class_2680 state = level.method_8320(pos);
        // No hum is started for a missing player, for a block that is no longer this one, for a
        // volume configured at zero or below, or for a light that is mid-flicker at this moment.
        if (mc.field_1724 == null || !state.method_27852(block) || block.humVolume() <= 0 || !block.isSteady(state)) {
            return;
        }
        class_243 at = block.soundOrigin(level, pos, state);
        // Room is judged by the squared distance from the player to the sound origin, not to the
        // block position, which is the same measure distanceSqrTo uses for existing hums.
        if (!makeRoom(level, mc, mc.field_1724.method_5649(at.field_1352, at.field_1351, at.field_1350))) {
            return;
        }
        // Store an immutable copy: the caller's position may be a mutable one.
        class_2338 key = pos.method_10062();
        HumInstance next = new HumInstance(level, key, block, at);
        ACTIVE.put(key, next);
        mc.method_1483().method_4873(next);
    }

    /**
     * Ensure one slot is free for a hum at {@code distanceSqr}. Dead entries are swept
     * first; past the cap, the farthest hum stops if the new one is closer than it.
     */
    private static boolean makeRoom(class_1937 level, class_310 mc, double distanceSqr) {
        // Sweeping first means stopped or stale hums never count against the cap and are never
        // picked as the farthest.
        ACTIVE.values().removeIf(h -> !h.isAlive(level));
        if (ACTIVE.size() < MAX_HUMS) {
            return true;
        }
        HumInstance farthest = null;
        double farthestDistance = -1.0;
        for (HumInstance h : ACTIVE.values()) {
            double d = h.distanceSqrTo(mc);
            if (d > farthestDistance) {
                farthestDistance = d;
                farthest = h;
            }
        }
        // A tie keeps the existing hum. Example: with 24 live hums and the farthest at 400 (20
        // blocks), a new hum at 100 takes the slot, while one at 400 or 900 is refused.
        if (farthest == null || distanceSqr >= farthestDistance) {
            return false;
        }
        // finish both stops the farthest hum and removes it from ACTIVE, so the caller's put
        // leaves the map at the cap rather than above it.
        farthest.finish();
        return true;
    }

    @Environment(EnvType.CLIENT)
    private static final class HumInstance extends class_1101 {
        private final class_1937 level;
        private final class_2338 pos;
        private final FlickerLightBlock block;
        /**
         * Level time of the last tick or of construction, so a new instance counts as alive until
         * STALE_TICKS pass without a tick.
         */
        private long lastTick;

        HumInstance(class_1937 level, class_2338 pos, FlickerLightBlock block, class_243 at) {
            super(block.humEvent(), class_3419.field_15245, class_5819.method_43047());
            this.level = level;
            this.pos = pos;
            this.block = block;
            this.field_5446 = true;
            this.field_5451 = 0;
            this.field_5442 = block.humVolume();
            this.field_5439 = at.field_1352;
            this.field_5450 = at.field_1351;
            this.field_5449 = at.field_1350;
            // Position and volume are set here from soundOrigin and humVolume. After that, the
            // tick updates the volume but never moves the sound.
            this.lastTick = level.method_8510();
        }

        /**
         * Alive while not stopped, on the given level, and ticked within the last
         * {@link #STALE_TICKS} game ticks.
         */
        boolean isAlive(class_1937 current) {
            // Comparing level identity makes a hum dead once the caller passes a different level.
            // Example: with lastTick 100 and current time 141, the gap of 41 exceeds 40, so the
            // hum is dead.
            return !method_4793() && level == current && current.method_8510() - lastTick <= STALE_TICKS;
        }

        /** Squared distance from the player to where this sound plays. */
        double distanceSqrTo(class_310 mc) {
            return mc.field_1724.method_5649(this.field_5439, this.field_5450, this.field_5449);
        }

        @Override
        public void method_16896() {
            class_310 mc = class_310.method_1551();
            // Refreshed before the checks, so even on the tick that finishes the instance its time
            // is current; only the stopped state then makes isAlive false.
            lastTick = level.method_8510();
            class_2680 state = level.method_8320(pos);
            float configured = block.humVolume();
            // Unlike ensureHum, this requires hostsHum rather than isSteady. A hum therefore
            // survives a flicker and only drops to zero volume below, and it ends when
            // mc.field_1687 is not its level, the player is absent, the block changes, or the
            // volume is configured at zero or below.
            if (mc.field_1687 != level || mc.field_1724 == null || !state.method_27852(block) || !block.hostsHum(state) || configured <= 0) {
                finish();
                return;
            }
            // Silent while mid-flicker, configured volume while steady.
            this.field_5442 = block.isSteady(state) ? configured : 0f;
        }

        /** Stop the sound and vacate its slot, unless another instance already holds it. */
        private void finish() {
            method_24876();
            // The two-argument remove drops the entry only if it still maps to this instance, so a
            // replacement hum stored at the same position is not evicted.
            ACTIVE.remove(pos, this);
        }
    }
}
