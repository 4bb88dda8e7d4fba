/*
 * Registers three sound events, each created from the same identifier it is registered under, and
 * keeps them in public static fields for other code to read.
 */
package com.solvivan.registry;

import com.solvivan.SolviVanMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * Central sound registry for fluorescent light fixtures.
 */
public final class ModSounds {
    public static class_3414 DYING_BULB_HUM;
    public static class_3414 DYING_BULB_FLICKER;
    public static class_3414 FLICKERING_BUZZ;

    private ModSounds() {
    }

    public static void register() {
        DYING_BULB_HUM = register("dying_bulb_hum");
        DYING_BULB_FLICKER = register("dying_bulb_flicker");
        // The path here is flickering_light_buzz, so the field name does not match the id.
        FLICKERING_BUZZ = register("flickering_light_buzz");
    }

    private static class_3414 register(String path) {
        // One identifier serves as both the registry key and the argument to method_47908, so the
        // event's id and its registry entry cannot drift apart.
        class_2960 identifier = SolviVanMod.id(path);
        return class_2378.method_10230(class_7923.field_41172, identifier, class_3414.method_47908(identifier));
    }
}
