/* Plain stand-in for Fabric Loader's environment marker (stubs/, not part of the mod): it only marks code. */
package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    EnvType value();
}
