/* Plain stand-in for Minecraft's shared block-state properties (stubs/, not part of the mod): the two the mod names. */
package net.minecraft;

import java.util.List;

public final class class_2741 {
    /** Any of the six directions. */
    public static final class_2754<class_2350> field_12525 = new class_2754<>("facing", List.of(class_2350.values()));
    /** A horizontal axis. */
    public static final class_2754<class_2350.class_2351> field_12529 =
            new class_2754<>("axis", List.of(class_2350.class_2351.field_11048, class_2350.class_2351.field_11051));

    private class_2741() {}
}
