/* Plain stand-in for Minecraft's state manager (stubs/, not part of the mod): the properties a block declares and its first state. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class class_2689<O, S> {

    private final S defaultState;

    class_2689(S defaultState) {
        this.defaultState = defaultState;
    }

    public S method_11664() {
        return defaultState;
    }

    public static final class class_2690<O, S> {
        final List<class_2769<?>> properties = new ArrayList<>();

        class_2690() {}

        public class_2690<O, S> method_11667(class_2769<?>... added) {
            properties.addAll(Arrays.asList(added));
            return this;
        }
    }
}
