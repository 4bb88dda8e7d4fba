/* Plain stand-in for Fabric Loader's main entrypoint (stubs/, not part of the mod). */
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
