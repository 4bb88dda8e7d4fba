/* Plain stand-in for Minecraft's item stack (stubs/, not part of the mod): one item. */
package net.minecraft;

public record class_1799(class_1792 item) {
}
