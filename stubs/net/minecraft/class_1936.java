/* Plain stand-in for Minecraft's world access (stubs/, not part of the mod). */
package net.minecraft;

public interface class_1936 extends class_1922 {
}
