/* Plain stand-in for Minecraft's sound manager (stubs/, not part of the mod): the sounds playing, ticked each client tick. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class class_1144 {

    private final List<class_1101> playing = new ArrayList<>();

    public void method_4873(class_1101 sound) {
        playing.add(sound);
    }

    public List<class_1101> playing() {
        return Collections.unmodifiableList(playing);
    }

    /** Ticks each playing sound, then drops those that are done. */
    void tick() {
        for (class_1101 sound : List.copyOf(playing)) {
            if (!sound.method_4793()) {
                sound.method_16896();
            }
        }
        playing.removeIf(class_1101::method_4793);
    }
}
