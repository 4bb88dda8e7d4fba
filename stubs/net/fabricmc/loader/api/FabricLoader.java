/*
 * Plain stand-in for Fabric Loader (stubs/, not part of the mod): the config folder is config/ in
 * the game folder, which is run/ unless the system property game.dir names another.
 */
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("game.dir", "run"), "config");
    }
}
