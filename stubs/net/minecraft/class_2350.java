/* Plain stand-in for Minecraft's direction (stubs/, not part of the mod): the six directions with their axes and offsets. */
package net.minecraft;

public enum class_2350 {
    field_11033("down", class_2351.field_11052, 0, -1, 0),
    field_11036("up", class_2351.field_11052, 0, 1, 0),
    field_11043("north", class_2351.field_11051, 0, 0, -1),
    field_11035("south", class_2351.field_11051, 0, 0, 1),
    field_11039("west", class_2351.field_11048, -1, 0, 0),
    field_11034("east", class_2351.field_11048, 1, 0, 0);

    private final String label;
    private final class_2351 axis;
    private final int x;
    private final int y;
    private final int z;

    class_2350(String label, class_2351 axis, int x, int y, int z) {
        this.label = label;
        this.axis = axis;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The direction printed as {@code label}, such as "down", or null. */
    public static class_2350 byLabel(String label) {
        for (class_2350 direction : values()) {
            if (direction.label.equals(label)) {
                return direction;
            }
        }
        return null;
    }

    public class_2351 method_10166() {
        return axis;
    }

    public class_2352 method_10171() {
        return x + y + z > 0 ? class_2352.field_11056 : class_2352.field_11060;
    }

    public class_2350 method_10153() {
        return values()[ordinal() ^ 1];
    }

    public int method_10148() {
        return x;
    }

    public int method_10164() {
        return y;
    }

    public int method_10165() {
        return z;
    }

    public int method_10146() {
        return ordinal();
    }

    @Override
    public String toString() {
        return label;
    }

    public enum class_2351 {
        field_11048("x"), field_11052("y"), field_11051("z");

        private final String label;

        class_2351(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum class_2352 {
        /** Positive. */
        field_11056,
        /** Negative. */
        field_11060
    }
}
