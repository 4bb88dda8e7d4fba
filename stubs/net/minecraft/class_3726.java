/* Plain stand-in for Minecraft's shape context (stubs/, not part of the mod). */
package net.minecraft;

public interface class_3726 {
}
