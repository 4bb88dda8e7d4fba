/* Plain stand-in for Minecraft's random (stubs/, not part of the mod): java.util.Random underneath, seedable. */
package net.minecraft;

import java.util.Random;

public final class class_5819 {

    private final Random random;

    public class_5819(long seed) {
        this.random = new Random(seed);
    }

    public static class_5819 method_43047() {
        return new class_5819(new Random().nextLong());
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    public double method_43058() {
        return random.nextDouble();
    }

    public float method_43057() {
        return random.nextFloat();
    }
}
