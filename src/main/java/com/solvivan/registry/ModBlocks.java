/*
 * Builds the four fixture blocks and registers each one under the mod's namespace. The returned
 * instances are kept in public static fields that other registries read. The fields stay null
 * until register() runs, so it must be called before anything reads them, ModItems.register in
 * particular. Each block pairs a settings chain with a FlickerProfile and the matching
 * FlickerConfig tuning.
 */
package com.solvivan.registry;

import com.solvivan.SolviVanMod;
import com.solvivan.block.FixtureLightBlock;
import com.solvivan.block.FlickerProfile;
import com.solvivan.block.SteadyFixtureLightBlock;
import com.solvivan.config.FlickerConfig;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * Central block registry for Fluorescent Lights.
 */
public final class ModBlocks {
    public static class_2248 FLICKERING_FLUORESCENT_LIGHT;
    public static class_2248 DYING_FLUORESCENT_LIGHT;
    public static class_2248 FLUORESCENT_LIGHT_ON;
    public static class_2248 FLUORESCENT_LIGHT_OFF;

    private ModBlocks() {
    }

    public static void register() {
        // The flickering and dying fixtures both use FixtureLightBlock with their own profile and
        // tuning. This settings chain differs from the other three only in the class_3620 field
        // and in passing 0.4F where they pass 0.3F.
        FLICKERING_FLUORESCENT_LIGHT = register(
            "flickering_fluorescent_light",
            new FixtureLightBlock(
                class_4970.class_2251.method_9637()
                    .method_31710(class_3620.field_16005)
                    .method_9632(0.4F)
                    .method_9626(class_2498.field_11537)
                    .method_22488(),
                FlickerProfile.FLICKERING,
                FlickerConfig.FLICKERING_TUNING
            )
        );

        // Uses the same settings chain as the flickering block except for class_3620.field_15993
        // and 0.3F, paired with the DYING_BULB profile and tuning.
        DYING_FLUORESCENT_LIGHT = register(
            "dying_fluorescent_light",
            new FixtureLightBlock(
                class_4970.class_2251.method_9637()
                    .method_31710(class_3620.field_15993)
                    .method_9632(0.3F)
                    .method_9626(class_2498.field_11537)
                    .method_22488(),
                FlickerProfile.DYING_BULB,
                FlickerConfig.DYING_BULB_TUNING
            )
        );

        // The on and off fixtures are both SteadyFixtureLightBlock with the STEADY profile and
        // identical settings, so only the FlickerConfig tuning tells them apart.
        FLUORESCENT_LIGHT_ON = register(
            "fluorescent_light_on",
            new SteadyFixtureLightBlock(
                class_4970.class_2251.method_9637()
                    .method_31710(class_3620.field_16005)
                    .method_9632(0.3F)
                    .method_9626(class_2498.field_11537)
                    .method_22488(),
                FlickerProfile.STEADY,
                FlickerConfig.FLUORESCENT_ON_TUNING
            )
        );

        FLUORESCENT_LIGHT_OFF = register(
            "fluorescent_light_off",
            new SteadyFixtureLightBlock(
                class_4970.class_2251.method_9637()
                    .method_31710(class_3620.field_16005)
                    .method_9632(0.3F)
                    .method_9626(class_2498.field_11537)
                    .method_22488(),
                FlickerProfile.STEADY,
                FlickerConfig.FLUORESCENT_OFF_TUNING
            )
        );
    }

    /**
     * Passes the block registry, an id built from path and the block to class_2378.method_10230,
     * and returns that call's result, so each field holds what registration hands back. The path
     * strings here must match the ones ModItems uses so that each item shares its block's id.
     */
    private static class_2248 register(String path, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, SolviVanMod.id(path), block);
    }
}
