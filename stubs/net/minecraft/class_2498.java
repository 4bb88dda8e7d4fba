/* Plain stand-in for Minecraft's block sound group (stubs/, not part of the mod): the one group the mod names. */
package net.minecraft;

public final class class_2498 {
    public static final class_2498 field_11537 = new class_2498();

    private class_2498() {}
}
