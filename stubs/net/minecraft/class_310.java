/*
 * Plain stand-in for Minecraft's client (stubs/, not part of the mod): the player, the world it
 * shows and the sound manager. Each client tick gives every block within 32 blocks of the player
 * its display tick, then ticks the sounds.
 */
package net.minecraft;

import java.util.List;
import java.util.Map;

public final class class_310 {

    private static final int DISPLAY_RANGE = 32;
    private static class_310 instance;

    public class_746 field_1724;
    public class_1937 field_1687;
    private final class_1144 soundManager = new class_1144();
    private final class_5819 random = class_5819.method_43047();

    public class_310(class_1937 world, class_746 player) {
        this.field_1687 = world;
        this.field_1724 = player;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public void tick() {
        for (Map.Entry<class_2338, class_2680> block : List.copyOf(field_1687.blocks().entrySet())) {
            class_2338 pos = block.getKey();
            if (Math.abs(pos.method_10263() - Math.floor(field_1724.x)) <= DISPLAY_RANGE
                    && Math.abs(pos.method_10264() - Math.floor(field_1724.y)) <= DISPLAY_RANGE
                    && Math.abs(pos.method_10260() - Math.floor(field_1724.z)) <= DISPLAY_RANGE) {
                block.getValue().method_26204().method_9496(block.getValue(), field_1687, pos, random);
            }
        }
        soundManager.tick();
    }
}
