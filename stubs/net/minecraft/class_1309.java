/* Plain stand-in for Minecraft's living entity (stubs/, not part of the mod): the placer and sound-source type. */
package net.minecraft;

public abstract class class_1309 {
}
