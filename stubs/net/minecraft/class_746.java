/* Plain stand-in for Minecraft's client player (stubs/, not part of the mod): a position. */
package net.minecraft;

public final class class_746 {

    public double x;
    public double y;
    public double z;

    public class_746(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Squared distance from the player to a point. */
    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
