/*
 * Fabric entry point that reads an optional config file from the loader's config directory before
 * registering content, and exposes the shared logger and an identifier helper under MOD_ID.
 */
package com.solvivan;

import com.solvivan.config.FlickerConfig;
import com.solvivan.registry.ModBlocks;
import com.solvivan.registry.ModCreativeTabs;
import com.solvivan.registry.ModItems;
import com.solvivan.registry.ModSounds;

import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common initialization: loads the flicker config, then registers sounds, blocks, items and creative tabs.
 */
public class SolviVanMod implements ModInitializer {

    public static final String MOD_ID = "solvivan";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Pairs MOD_ID with the given path, so id("tube") names "tube" within the solvivan
     * namespace.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        Path configFile = FabricLoader.getInstance().getConfigDir().resolve("solvivan-common.toml");
        try {
            FlickerConfig.load(configFile);
        } catch (IOException e) {
            // The read failure is only logged, so initialization carries on and registration below
            // still runs.
            LOGGER.error("Could not read {} - using the default settings instead", configFile, e);
        }

        ModSounds.register();
        ModBlocks.register();
        ModItems.register();
        ModCreativeTabs.register();
    }
}
