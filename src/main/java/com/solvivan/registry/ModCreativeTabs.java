/*
 * Registers one creative tab whose icon and entries read ModItems fields inside lambdas. Those
 * lambdas run only when the builder invokes them, so ModItems.register must have run by then, or
 * the icon and entries would be built from null items.
 */
package com.solvivan.registry;

import com.solvivan.SolviVanMod;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

/**
 * Creative tab registration for Fluorescent Lights blocks.
 */
public final class ModCreativeTabs {
    public static class_1761 FLUORESCENT_LIGHTS_TAB;

    private ModCreativeTabs() {
    }

    public static void register() {
        // The tab's registry id and the translation key passed to method_43471 are separate
        // strings, so renaming one leaves the other unchanged.
        FLUORESCENT_LIGHTS_TAB = class_2378.method_10230(
            class_7923.field_44687,
            SolviVanMod.id("solvivan_tab"),
            FabricItemGroup.builder()
                .method_47321(class_2561.method_43471("item_group.solvivan.tab"))
                .method_47320(() -> new class_1799(ModItems.FLICKERING_FLUORESCENT_LIGHT))
                .method_47317((displayContext, entries) -> {
                    // Entries appear in this order, dying first, which differs from the order in
                    // which ModBlocks registers the blocks.
                    entries.method_45421(ModItems.DYING_FLUORESCENT_LIGHT);
                    entries.method_45421(ModItems.FLICKERING_FLUORESCENT_LIGHT);
                    entries.method_45421(ModItems.FLUORESCENT_LIGHT_ON);
                    entries.method_45421(ModItems.FLUORESCENT_LIGHT_OFF);
                })
                .method_47324()
        );
    }
}
