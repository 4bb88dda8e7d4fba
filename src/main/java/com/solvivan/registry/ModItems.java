/*
 * Wraps each registered fixture block in a class_1747 item, registers it under the same path as
 * its block, and stores the result in public static fields that the creative tab reads.
 * ModBlocks.register must run first, because each call reads a ModBlocks field that is null until
 * then.
 */
package com.solvivan.registry;

import com.solvivan.SolviVanMod;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/**
 * Item registry for the fixture blocks.
 */
public final class ModItems {
    public static class_1792 DYING_FLUORESCENT_LIGHT;
    public static class_1792 FLICKERING_FLUORESCENT_LIGHT;
    public static class_1792 FLUORESCENT_LIGHT_ON;
    public static class_1792 FLUORESCENT_LIGHT_OFF;

    private ModItems() {
    }

    public static void register() {
        // The four calls do not depend on one another; each needs only its block field to be set
        // already.
        DYING_FLUORESCENT_LIGHT = register("dying_fluorescent_light", ModBlocks.DYING_FLUORESCENT_LIGHT);
        FLICKERING_FLUORESCENT_LIGHT = register("flickering_fluorescent_light", ModBlocks.FLICKERING_FLUORESCENT_LIGHT);
        FLUORESCENT_LIGHT_ON = register("fluorescent_light_on", ModBlocks.FLUORESCENT_LIGHT_ON);
        FLUORESCENT_LIGHT_OFF = register("fluorescent_light_off", ModBlocks.FLUORESCENT_LIGHT_OFF);
    }

    /**
     * Each call builds a fresh class_1792.class_1793 with nothing set on it and returns the item
     * that method_10230 hands back.
     */
    private static class_1792 register(String path, class_2248 block) {
        return class_2378.method_10230(
            class_7923.field_41178,
            SolviVanMod.id(path),
            new class_1747(block, new class_1792.class_1793())
        );
    }
}
