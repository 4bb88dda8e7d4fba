/* Plain stand-in for Minecraft's server world (stubs/, not part of the mod): the world that ticks and spawns particles. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_3218 extends class_1937 {

    public class_3218(class_5819 random) {
        super(random);
    }

    /** One game tick: time advances, then each due scheduled tick runs if its block is still in place. */
    public void tick() {
        time++;
        List<Tick> due = new ArrayList<>();
        scheduled.removeIf(tick -> tick.due() <= time && due.add(tick));
        due.sort(Comparator.comparingLong(Tick::due));
        for (Tick tick : due) {
            class_2680 state = method_8320(tick.pos());
            if (state.method_27852(tick.block())) {
                tick.block().method_9588(state, this, tick.pos(), field_9229);
            }
        }
    }

    public int method_14199(class_2394 particle, double x, double y, double z, int count,
                            double dx, double dy, double dz, double speed) {
        record("particle " + particle + " x" + count + " at " + x + " " + y + " " + z);
        return count;
    }
}
