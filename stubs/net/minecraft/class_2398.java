/* Plain stand-in for Minecraft's particle types (stubs/, not part of the mod): the one the mod names. */
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_29644 = new class_2394() {
        @Override
        public String toString() {
            return "electric_spark";
        }
    };

    private class_2398() {}
}
