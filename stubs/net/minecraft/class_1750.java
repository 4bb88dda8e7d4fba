/* Plain stand-in for Minecraft's placement context (stubs/, not part of the mod): what the player's click tells a block. */
package net.minecraft;

public final class class_1750 {

    private final class_1937 world;
    private final class_2338 pos;
    private final class_2350 side;
    private final class_2350 playerFacing;
    private final class_243 hit;

    public class_1750(class_1937 world, class_2338 pos, class_2350 side, class_2350 playerFacing, class_243 hit) {
        this.world = world;
        this.pos = pos;
        this.side = side;
        this.playerFacing = playerFacing;
        this.hit = hit;
    }

    public class_1937 method_8045() {
        return world;
    }

    /** Where the block goes. */
    public class_2338 method_8037() {
        return pos;
    }

    /** The clicked face, pointing out of the supporting block. */
    public class_2350 method_8038() {
        return side;
    }

    public class_2350 method_8042() {
        return playerFacing;
    }

    public class_243 method_17698() {
        return hit;
    }
}
