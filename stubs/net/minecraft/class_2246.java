/* Plain stand-in for Minecraft's block list (stubs/, not part of the mod): air alone. */
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(class_4970.class_2251.method_9637());

    private class_2246() {}
}
