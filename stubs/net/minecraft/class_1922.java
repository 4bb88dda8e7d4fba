/* Plain stand-in for Minecraft's block view (stubs/, not part of the mod). */
package net.minecraft;

public interface class_1922 {
}
