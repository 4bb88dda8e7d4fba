/* Plain stand-in for Minecraft's voxel shape (stubs/, not part of the mod): one box, in block units. */
package net.minecraft;

public record class_265(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {

    /** The box in pixels (16 to a block), as "x0,y0,z0 - x1,y1,z1". */
    @Override
    public String toString() {
        return px(minX) + "," + px(minY) + "," + px(minZ) + " - " + px(maxX) + "," + px(maxY) + "," + px(maxZ);
    }

    private static String px(double blocks) {
        double pixels = blocks * 16;
        return pixels == Math.rint(pixels) ? String.valueOf((long) pixels) : String.valueOf(pixels);
    }
}
