/*
 * Placement picks a run direction from the clicked face and hit point, checks every cell of the
 * run (flipping direction if needed), and sets cap flags so the negative-most segment always
 * becomes the leader. After placement the origin fills in the followers, and neighbour updates
 * tear the run down when any link breaks. Only the leader schedules ticks; after each flicker step
 * it pushes its light level down the run. It also anchors the hum, whose origin is centred by
 * walking the run. Outline shapes come from a 12-entry table of quarter-turn rotations of one
 * slab.
 */
package com.solvivan.block;

import com.solvivan.config.FlickerTuning;

import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * A strip-lighting fixture: placed on any block face, it extends
 * horizontally into a run of 1-8 segment blocks.
 *
 * <p>Each segment state remembers which of its ends along the run are
 * capped. The segment with a capped negative end leads the run: it drives
 * the flicker and owns the looping hum, and the other segments mirror its
 * light level so the run flickers as one. A segment that loses its
 * expected neighbour breaks, which cascades along the run.</p>
 */
public class FixtureLightBlock extends FlickerLightBlock {

    /**
     * Any of the six faces, pointing out of the supporting surface, so the slab hugs the side of
     * the block space next to that surface.
     */
    public static final class_2754<class_2350> FACING = class_2741.field_12525;
    /**
     * Horizontal axis only, so a run never goes vertically; positiveDirection maps X to east and Z
     * to south.
     */
    public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12529;

    /** True when the run ends at this segment on its negative-axis side. */
    public static final class_2746 CAP_NEG = class_2746.method_11825("cap_neg");
    /** True when the run ends at this segment on its positive-axis side. */
    public static final class_2746 CAP_POS = class_2746.method_11825("cap_pos");

    /** Longest run that can be built, and how far runs are walked. */
    private static final int MAX_LENGTH = 8;

    public FixtureLightBlock(class_4970.class_2251 properties, FlickerProfile profile, FlickerTuning tuning) {
        super(properties, profile, tuning);
        // The default is a lone segment: facing down, along X, both ends capped.
        this.method_9590(this.method_9564()
                .method_11657(FACING, class_2350.field_11033)
                .method_11657(AXIS, class_2350.class_2351.field_11048)
                .method_11657(CAP_NEG, true)
                .method_11657(CAP_POS, true));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The parent's LIGHT_LEVEL and BURST_COUNT must be registered as well, or states of this
        // block could not carry them.
        super.method_9515(builder);
        builder.method_11667(FACING, AXIS, CAP_NEG, CAP_POS);
    }

    private int runLength() {
        // The configured length is clamped to 1..MAX_LENGTH: 12 gives 8, and 0 or a negative value
        // gives 1.
        return Math.max(1, Math.min(MAX_LENGTH, tuning.lengthBlocks().get()));
    }

    /** Positive-axis direction for a horizontal axis. */
    private static class_2350 positiveDirection(class_2350.class_2351 axis) {
        // Any axis other than X, including Y, yields south.
        return axis == class_2350.class_2351.field_11048 ? class_2350.field_11034 : class_2350.field_11035;
    }

    /** The run direction for a placement: ceiling and floor fixtures extend
     * along the player's horizontal facing; wall fixtures extend along the
     * wall toward the half of the face that was clicked. */
    private static class_2350 pickRunDirection(class_1750 context, class_2350 facing) {
        if (facing.method_10166() == class_2350.class_2351.field_11052) {
            // Ceiling/floor placement: player facing, quantised to a horizontal direction.
            return context.method_8042();
        }
        // Wall placement: which half of the face was clicked picks the
        // direction along the wall.
        class_243 hit = context.method_17698();
        // A wall on the X axis (east or west face) runs north-south, and the fractional part of
        // the hit's z picks the side. For z = -3.2, floor is -4, so frac = 0.8 and the run goes
        // south.
        if (facing.method_10166() == class_2350.class_2351.field_11048) {
            double frac = hit.field_1350 - Math.floor(hit.field_1350);
            return frac >= 0.5 ? class_2350.field_11035 : class_2350.field_11043;
        }
        // Otherwise the wall faces north or south, and the hit's x fraction picks east (0.5 and
        // up) or west.
        double frac = hit.field_1352 - Math.floor(hit.field_1352);
        return frac >= 0.5 ? class_2350.field_11034 : class_2350.field_11039;
    }

    /**
     * Cells 1..length-1 along runDir must be inside the height limits and the world border, and
     * replaceable for this placement. The origin itself is left to the normal placement checks, so
     * a length of 1 checks nothing and always fits.
     */
    private boolean fits(class_1750 context, class_2350 runDir, int length) {
        class_1937 level = context.method_8045();
        class_2338 origin = context.method_8037(); // the placed segment, which leads only a positive run
        for (int i = 1; i < length; i++) {
            class_2338 checkPos = origin.method_10079(runDir, i);
            if (level.method_31606(checkPos)
                    || !level.method_8621().method_11952(checkPos)
                    || !level.method_8320(checkPos).method_26166(context)) {
                return false;
            }
        }
        return true;
    }

    private class_2680 stateFor(class_2350 facing, class_2350 runDir, int length) {
        // Caps mark the far ends. Running positive, the origin caps its negative end and is the
        // leader. Running negative, it caps its positive end, and the farthest follower becomes
        // the leader. A single block caps both ends.
        boolean positive = runDir.method_10171() == class_2350.class_2352.field_11056;
        boolean single = length == 1;
        return this.method_9564()
                .method_11657(FACING, facing)
                .method_11657(AXIS, runDir.method_10166())
                .method_11657(CAP_NEG, positive || single)
                .method_11657(CAP_POS, !positive || single);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 facing = context.method_8038();
        class_2350 preferred = pickRunDirection(context, facing);
        int length = runLength();
        // The preferred direction is tried first, then its opposite; if both are blocked,
        // returning null refuses the placement.
        if (fits(context, preferred, length)) {
            return stateFor(facing, preferred, length);
        }
        class_2350 flipped = preferred.method_10153();
        if (fits(context, flipped, length)) {
            return stateFor(facing, flipped, length);
        }
        return null;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Followers are placed only on the server.
        if (level.field_9236) return;

        // Place the followers toward whichever end is open; a single-block
        // run has both ends capped and needs none.
        boolean capNeg = state.method_11654(CAP_NEG);
        boolean capPos = state.method_11654(CAP_POS);
        if (capNeg && capPos) return;
        class_2350 positive = positiveDirection(state.method_11654(AXIS));
        // toward points at the open end. Example: a length-4 run going west. The origin has
        // CAP_POS only, so followers go west at 1, 2 and 3, and the one at 3 gets CAP_NEG and
        // becomes the leader.
        class_2350 toward = capNeg ? positive : positive.method_10153();
        int length = runLength();
        // Followers copy the origin's state, so they share FACING, AXIS and light. Middle segments
        // have both caps false, and only the last one takes the cap the origin lacks.
        for (int i = 1; i < length; i++) {
            boolean last = (i == length - 1);
            class_2680 segment = state
                    .method_11657(CAP_NEG, last && !capNeg)
                    .method_11657(CAP_POS, last && !capPos);
            // Setting each segment also runs onBlockAdded for it, so a follower that ends up with
            // CAP_NEG starts the run's flicker itself.
            level.method_8652(pos.method_10079(toward, i), segment, 3);
        }
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState,
                            boolean movedByPiston) {
        // Only the leader starts the flicker; the other segments copy its
        // light level in its tick.
        if (state.method_11654(CAP_NEG)) {
            // A lone segment has CAP_NEG too, so single-block fixtures flicker on their own.
            super.method_9615(state, level, pos, oldState, movedByPiston);
        }
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
                                  class_1936 level, class_2338 pos, class_2338 neighborPos) {
        // A segment whose expected neighbour along the run vanished or no
        // longer belongs to the same run breaks; the change then reaches
        // the next segment, so the whole run goes.
        class_2350.class_2351 axis = state.method_11654(AXIS);
        // Only updates from the two run neighbours matter; updates from the attached face or the
        // sides pass straight to the parent.
        if (direction.method_10166() == axis) {
            boolean towardPositive = direction.method_10171() == class_2350.class_2352.field_11056;
            // A capped end expects nothing, so changes beyond the run's ends never break it.
            boolean expectsNeighbor = towardPositive
                    ? !state.method_11654(CAP_POS)
                    : !state.method_11654(CAP_NEG);
            if (expectsNeighbor) {
                // The neighbour must be this block with the same facing and axis, and open on the
                // side facing back. A capped neighbour belongs to a different run even when it
                // touches this one.
                boolean intact = neighborState.method_27852(this)
                        && neighborState.method_11654(FACING) == state.method_11654(FACING)
                        && neighborState.method_11654(AXIS) == axis
                        && (towardPositive
                        ? !neighborState.method_11654(CAP_NEG)
                        : !neighborState.method_11654(CAP_POS));
                if (!intact) {
                    // Returning air removes this segment. That removal is itself a neighbour
                    // change for the next segment, which then fails the same test. Breaking the
                    // middle of a 5-block run therefore clears it outward in both directions.
                    return class_2246.field_10124.method_9564();
                }
            }
        }
        return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // The parent advances the leader's flicker and writes the new state. The passed-in state
        // is the pre-tick one, so the code below re-reads the level.
        super.method_9588(state, level, pos, random);
        // The leader walks its run and copies its new light level onto
        // every segment up to the positive cap, so the run flickers in unison.
        if (state.method_11654(CAP_NEG) && !state.method_11654(CAP_POS)) {
            // Re-read because super wrote a new light level; the isOf check skips the copy if the
            // leader is no longer this block.
            class_2680 leader = level.method_8320(pos);
            if (leader.method_27852(this)) {
                int light = leader.method_11654(LIGHT_LEVEL);
                class_2350 forward = positiveDirection(leader.method_11654(AXIS));
                // At most MAX_LENGTH - 1 followers are walked; the walk stops at the first
                // non-fixture block or at the segment capping the positive end.
                for (int i = 1; i < MAX_LENGTH; i++) {
                    class_2338 next = pos.method_10079(forward, i);
                    class_2680 segment = level.method_8320(next);
                    if (!segment.method_27852(this)) break;
                    // Only segments whose light differs are rewritten, avoiding redundant block
                    // updates.
                    if (segment.method_11654(LIGHT_LEVEL) != light) {
                        level.method_8652(next, segment.method_11657(LIGHT_LEVEL, light), 3);
                    }
                    if (segment.method_11654(CAP_POS)) break;
                }
            }
        }
    }

    /**
     * A lone segment also hosts its own hum, since it carries CAP_NEG.
     */
    @Override
    public boolean hostsHum(class_2680 state) {
        // One shared looping source per run, anchored at its leader.
        return state.method_11654(CAP_NEG);
    }

    @Override
    public class_243 soundOrigin(class_1937 level, class_2338 pos, class_2680 state) {
        // The centre of the run, so the sound spreads evenly along the strip.
        class_2350 forward = positiveDirection(state.method_11654(AXIS));
        // Counts from pos forward, in the same way as the tick's walk, and includes pos itself; a
        // segment capping the positive end, pos included, ends the count, so a lone segment gives
        // length 1 and offset 0.
        int length = 1;
        for (int i = 1; i < MAX_LENGTH && !state.method_11654(CAP_POS); i++) {
            class_2680 segment = level.method_8320(pos.method_10079(forward, i));
            if (!segment.method_27852(this)) break;
            length++;
            if (segment.method_11654(CAP_POS)) break;
        }
        // Half the span beyond the first block. A 4-segment run along X gives 1.5, which puts the
        // sound at pos.x + 2, the boundary between the second and third segments.
        double offset = (length - 1) / 2.0;
        return new class_243(
                pos.method_10263() + 0.5 + forward.method_10148() * offset,
                pos.method_10264() + 0.5 + forward.method_10164() * offset,
                pos.method_10260() + 0.5 + forward.method_10165() * offset);
    }

    // --- shapes: 12 precomputed boxes, one per facing and horizontal axis.

    private static int shapeIndex(class_2350 facing, class_2350.class_2351 axis) {
        // Direction ids 0..5 times 2, plus a bit for Z, give indexes 0..11; any axis other than Z,
        // including Y, shares the X slot.
        return facing.method_10146() * 2 + (axis == class_2350.class_2351.field_11051 ? 1 : 0);
    }

    /**
     * Built once at class initialisation; method_9530 only indexes into it.
     */
    private static final class_265[] SHAPES = buildShapes();

    private static class_265[] buildShapes() {
        // Sized 6 * 2 = 12 to match shapeIndex.
        class_265[] shapes = new class_265[class_2350.values().length * 2];
        for (class_2350 facing : class_2350.values()) {
            shapes[shapeIndex(facing, class_2350.class_2351.field_11048)] = shapeFor(facing, class_2350.class_2351.field_11048);
            shapes[shapeIndex(facing, class_2350.class_2351.field_11051)] = shapeFor(facing, class_2350.class_2351.field_11051);
        }
        return shapes;
    }

    /** One segment of a strip: a 4-pixel-thick box against the block it is
     * attached to, spanning the full block along the run. */
    private static class_265 shapeFor(class_2350 facing, class_2350.class_2351 axis) {
        // The run axis as a unit vector, which the rotated x axis must land on.
        double alongX = axis == class_2350.class_2351.field_11048 ? 1.0 : 0.0;
        double alongZ = axis == class_2350.class_2351.field_11051 ? 1.0 : 0.0;
        // Find the quarter-turn rotation that takes up to the facing and
        // x to the run axis, then rotate the base box by it.
        for (int quarterX = 0; quarterX < 4; quarterX++) {
            for (int quarterY = 0; quarterY < 4; quarterY++) {
                double[] up = rotate(0, 1, 0, quarterX, quarterY);
                double[] along = rotate(1, 0, 0, quarterX, quarterY);
                if (matches(up, facing.method_10148(), facing.method_10164(), facing.method_10165())
                        && matches(along, alongX, 0, alongZ)) {
                    // The base box is a 4-pixel-thick slab on the floor. It spans 0..16 along x
                    // and is inset 1.25 pixels on each side in z, and its up direction is rotated
                    // onto the facing.
                    return rotatedBox(0, 0, 1.25, 16, 4, 14.75, quarterX, quarterY);
                }
            }
        }
        // Reached only when no rotation matches, such as facing east with axis X, which
        // method_9605 never produces; the full cube keeps every table slot filled.
        return class_2248.method_9541(0, 0, 0, 16, 16, 16);
    }

    private static boolean matches(double[] v, double x, double y, double z) {
        // rotate only swaps and negates components, so exact values are expected; a small
        // tolerance still guards the double comparison.
        return Math.abs(v[0] - x) < 1e-6 && Math.abs(v[1] - y) < 1e-6 && Math.abs(v[2] - z) < 1e-6;
    }

    /** Rotate a vector by quarter turns: x-rotation first (one quarter maps
     * y' = z, z' = -y), then y-rotation. */
    private static double[] rotate(double x, double y, double z, int quarterX, int quarterY) {
        double x1 = x;
        double y1 = y;
        double z1 = z;
        // Example: up (0,1,0) with quarterX 1 gives (0,0,-1), and quarterY 1 then maps that to
        // (1,0,0).
        switch (quarterX) {
            case 1: y1 = z; z1 = -y; break;
            case 2: y1 = -y; z1 = -z; break;
            case 3: y1 = -z; z1 = y; break;
            default: break;
        }
        double x2 = x1;
        double y2 = y1;
        double z2 = z1;
        switch (quarterY) {
            case 1: x2 = -z1; z2 = x1; break;
            case 2: x2 = -x1; z2 = -z1; break;
            case 3: x2 = z1; z2 = -x1; break;
            default: break;
        }
        return new double[] { x2, y2, z2 };
    }

    /** A pixel-space box (0-16 per axis) rotated by quarter turns about the
     * block centre; the rotated corners are sorted back into min/max. */
    private static class_265 rotatedBox(double x0, double y0, double z0, double x1, double y1, double z1,
                                        int quarterX, int quarterY) {
        // Corners are shifted to centre on the origin before rotating. Facing down uses quarterX
        // 2, which turns (0,0,1.25)-(16,4,14.75) into (0,12,1.25)-(16,16,14.75), a slab under the
        // ceiling.
        double[] from = rotate(x0 - 8, y0 - 8, z0 - 8, quarterX, quarterY);
        double[] to = rotate(x1 - 8, y1 - 8, z1 - 8, quarterX, quarterY);
        return class_2248.method_9541(
                Math.min(from[0], to[0]) + 8, Math.min(from[1], to[1]) + 8, Math.min(from[2], to[2]) + 8,
                Math.max(from[0], to[0]) + 8, Math.max(from[1], to[1]) + 8, Math.max(from[2], to[2]) + 8);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Indexed by FACING and AXIS alone, so leader and followers share the same shapes.
        return SHAPES[shapeIndex(state.method_11654(FACING), state.method_11654(AXIS))];
    }
}
