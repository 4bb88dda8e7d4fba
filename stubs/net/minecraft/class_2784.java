/* Plain stand-in for Minecraft's world border (stubs/, not part of the mod): an overworld's full-size border. */
package net.minecraft;

public final class class_2784 {

    private static final int RADIUS = 29_999_984;

    public boolean method_11952(class_2338 pos) {
        return pos.method_10263() >= -RADIUS && pos.method_10263() < RADIUS
                && pos.method_10260() >= -RADIUS && pos.method_10260() < RADIUS;
    }
}
