/* Plain stand-in for Fabric Loader's client entrypoint (stubs/, not part of the mod). */
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
