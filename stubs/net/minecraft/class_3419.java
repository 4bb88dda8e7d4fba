/* Plain stand-in for Minecraft's sound category (stubs/, not part of the mod). */
package net.minecraft;

public enum class_3419 {
    /** Blocks. */
    field_15245
}
