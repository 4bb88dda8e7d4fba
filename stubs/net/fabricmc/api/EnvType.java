/* Plain stand-in for Fabric Loader's environment type (stubs/, not part of the mod). */
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
