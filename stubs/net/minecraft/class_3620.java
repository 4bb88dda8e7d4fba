/* Plain stand-in for Minecraft's map colour (stubs/, not part of the mod): the two colours the mod names. */
package net.minecraft;

public final class class_3620 {
    public static final class_3620 field_16005 = new class_3620();
    public static final class_3620 field_15993 = new class_3620();

    private class_3620() {}
}
