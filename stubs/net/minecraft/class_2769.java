/* Plain stand-in for Minecraft's block-state property (stubs/, not part of the mod): a name and its allowed values, the first being the default. */
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {

    private final String name;
    final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    @Override
    public String toString() {
        return name;
    }
}
