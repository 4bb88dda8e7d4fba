/* Plain stand-in for Minecraft's ticking sound instance (stubs/, not part of the mod): a sound, where it plays, how loud. */
package net.minecraft;

public abstract class class_1101 {

    private final class_3414 sound;
    private boolean done;
    /** Repeats when it ends. */
    protected boolean field_5446;
    /** Ticks between repeats. */
    protected int field_5451;
    protected float field_5442 = 1.0f;
    protected double field_5439;
    protected double field_5450;
    protected double field_5449;

    protected class_1101(class_3414 sound, class_3419 category, class_5819 random) {
        this.sound = sound;
    }

    public abstract void method_16896();

    public final boolean method_4793() {
        return done;
    }

    protected final void method_24876() {
        done = true;
    }

    public class_3414 sound() {
        return sound;
    }

    @Override
    public String toString() {
        return sound + " at " + field_5439 + " " + field_5450 + " " + field_5449 + " volume " + field_5442;
    }
}
