/* Plain stand-in for Minecraft's particle effect (stubs/, not part of the mod). */
package net.minecraft;

public interface class_2394 {
}
