/*
 * Holds one replaceable hum-starting callback: common block code calls ensureHum, which forwards
 * level, position and block unchanged to whatever client code last registered.
 */
package com.solvivan;

import com.solvivan.block.FlickerLightBlock;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * Lets common code ask client code to start a hum sound without referencing
 * any client class. The client registers an implementation with
 * {@link #setHumStarter}; until then {@link #ensureHum} does nothing.
 */
public final class ClientHooks {

    /**
     * Volatile so a starter set on one thread is seen by ticking threads; the no-op default lets
     * ensureHum call through without a null check.
     */
    private static volatile HumStarter humStarter = (level, pos, block) -> {};

    private ClientHooks() {}

    public static void setHumStarter(HumStarter starter) {
        humStarter = starter;
    }

    public static void ensureHum(class_1937 level, class_2338 pos, FlickerLightBlock block) {
        humStarter.ensureHum(level, pos, block);
    }

    /** Starts (or re-arms) the looping hum for the light block at pos. */
    @FunctionalInterface
    public interface HumStarter {
        void ensureHum(class_1937 level, class_2338 pos, FlickerLightBlock block);
    }
}
