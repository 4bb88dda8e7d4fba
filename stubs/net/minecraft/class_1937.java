/*
 * Plain stand-in for Minecraft's world (stubs/, not part of the mod): blocks by position (air where
 * none is set), neighbour updates on every change, scheduled block ticks, an overworld's height
 * limit and border, and a record of the sounds and particles it was asked to play.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 implements class_1936 {

    public final boolean field_9236 = false;
    public final class_5819 field_9229;
    /** Sounds and particles, each "[t=time] what", in the order they came. */
    public final List<String> events = new ArrayList<>();

    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_2784 border = new class_2784();
    final List<Tick> scheduled = new ArrayList<>();
    long time;

    record Tick(class_2338 pos, class_2248 block, long due) {}

    protected class_1937(class_5819 random) {
        this.field_9229 = random;
    }

    /** Every block that is not air. */
    public Map<class_2338, class_2680> blocks() {
        return Collections.unmodifiableMap(blocks);
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /**
     * Stores the state; when it changed, runs the new block's method_9615 with the old state, then
     * hands each of the six neighbours its method_9559 and sets what that returns when it differs.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old.equals(state)) {
            return false;
        }
        if (state.method_27852(class_2246.field_10124)) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        state.method_26204().method_9615(state, this, pos, old, false);
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = pos.method_10079(direction, 1);
            class_2680 neighbor = method_8320(neighborPos);
            class_2680 updated = neighbor.method_26204()
                    .method_9559(neighbor, direction.method_10153(), state, this, neighborPos, pos);
            if (!updated.equals(neighbor)) {
                method_8652(neighborPos, updated, flags);
            }
        }
        return true;
    }

    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        scheduled.add(new Tick(pos, block, time + delay));
    }

    public long method_8510() {
        return time;
    }

    public boolean method_31606(class_2338 pos) {
        return pos.method_10264() < -64 || pos.method_10264() >= 320;
    }

    public class_2784 method_8621() {
        return border;
    }

    public void method_43128(class_1309 source, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        record("sound " + sound + " at " + x + " " + y + " " + z + " volume " + volume + " pitch " + pitch);
    }

    void record(String what) {
        events.add("[t=" + time + "] " + what);
    }
}
