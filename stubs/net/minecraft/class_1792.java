/* Plain stand-in for Minecraft's item (stubs/, not part of the mod). */
package net.minecraft;

public class class_1792 {

    public class_1792(class_1793 settings) {
    }

    public static class class_1793 {
    }
}
