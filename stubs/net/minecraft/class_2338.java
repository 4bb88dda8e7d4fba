/* Plain stand-in for Minecraft's block position (stubs/, not part of the mod): three whole coordinates. */
package net.minecraft;

public record class_2338(int x, int y, int z) {

    public class_2338 method_10079(class_2350 direction, int distance) {
        return new class_2338(x + direction.method_10148() * distance, y + direction.method_10164() * distance,
                z + direction.method_10165() * distance);
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    /** Positions are never mutable here, so this is the position itself. */
    public class_2338 method_10062() {
        return this;
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
