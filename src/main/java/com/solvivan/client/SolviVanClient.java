/*
 * Runs once when the client initializes and passes a reference to HumSounds.ensureHum into
 * ClientHooks.setHumStarter, so that hook can later call ensureHum with a level, a position and a
 * flicker block.
 */
package com.solvivan.client;

import com.solvivan.ClientHooks;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-only entry point. Hands the client hum driver to the shared hooks so that
 * common code never references {@link HumSounds} directly.
 */
@Environment(EnvType.CLIENT)
public class SolviVanClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientHooks.setHumStarter(HumSounds::ensureHum);
    }
}
