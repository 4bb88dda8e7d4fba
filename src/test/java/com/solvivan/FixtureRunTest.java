package com.solvivan;

import static com.solvivan.block.FixtureLightBlock.AXIS;
import static com.solvivan.block.FixtureLightBlock.CAP_NEG;
import static com.solvivan.block.FixtureLightBlock.CAP_POS;
import static com.solvivan.block.FixtureLightBlock.FACING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvivan.block.FixtureLightBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;

import org.junit.jupiter.api.Test;

class FixtureRunTest extends TestGame {


    /** Each of count cells from pos along direction: "air", or facing/axis with "<" for CAP_NEG and ">" for CAP_POS. */
    private List<String> cells(class_2338 pos, class_2350 direction, int count) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            class_2680 state = game.world.method_8320(pos.method_10079(direction, i));
            // Anything that is not a FixtureLightBlock prints as "air". A fixture prints its
            // facing and axis plus its caps, so a one-block run reads "down/x<>".
            out.add(!(state.method_26204() instanceof FixtureLightBlock) ? "air" : state.method_11654(FACING) + "/"
                    + state.method_11654(AXIS) + (state.method_11654(CAP_NEG) ? "<" : "") + (state.method_11654(CAP_POS) ? ">" : ""));
        }
        return out;
    }

    @Test
    void ceilingFixtureBuildsARunAlongThePlayersFacingLedByItsNegativeEnd() {
        // Facing east, the run fills x = 0..2 starting at the clicked cell, with "<" at x = 0.
        assertTrue(place(game, "dying_fluorescent_light", p(0, 70, 0), DOWN, EAST));
        assertEquals(List.of("air", "down/x<", "down/x", "down/x>", "air"), cells(p(-1, 70, 0), EAST, 5));
        // Facing west, the run fills x = -2..0, yet "<" still sits at the lowest x, so the caps
        // follow the axis rather than the facing.
        assertTrue(place(game, "flickering_fluorescent_light", p(0, 70, 5), DOWN, WEST));
        assertEquals(List.of("air", "down/x<", "down/x", "down/x>", "air"), cells(p(-3, 70, 5), EAST, 5));
        assertTrue(place(game, "fluorescent_light_off", p(0, 60, 0), UP, NORTH));
        assertEquals(List.of("air", "up/z<", "up/z", "up/z>", "air"), cells(p(0, 60, -3), SOUTH, 5));
    }

    @Test
    void wallFixtureRunsAlongTheWallTowardTheClickedHalf() {
        class_2248 on = block("fluorescent_light_on");
        // The hit z of -3.2 lies in the south half of the cell at z = -4, so the run covers z =
        // -4..-2.
        assertTrue(game.place(on, p(0, 70, -4), EAST, NORTH, new class_243(0.0, 70.5, -3.2)));
        assertEquals(List.of("air", "east/z<", "east/z", "east/z>", "air"), cells(p(0, 70, -5), SOUTH, 5));
        // The hit x of 10.3 lies in the west half of the cell at x = 10, so the run covers x =
        // 8..10.
        assertTrue(game.place(on, p(10, 70, 0), NORTH, EAST, new class_243(10.3, 70.5, 1.0)));
        assertEquals(List.of("air", "north/x<", "north/x", "north/x>", "air"), cells(p(7, 70, 0), EAST, 5));
        // A hit exactly at the centre takes the positive way, giving x = -10..-8.
        assertTrue(game.place(on, p(-10, 70, 0), SOUTH, EAST, new class_243(-9.5, 70.5, 0.0)));
        assertEquals(List.of("air", "south/x<", "south/x", "south/x>", "air"), cells(p(-11, 70, 0), EAST, 5));
    }

    @Test
    void blockedRunFlipsAndIsRefusedWhenBothWaysAreBlocked() {
        assertTrue(place(game, "fluorescent_light_on", p(0, 70, 0), DOWN, EAST));
        // An east run from x = -1 would overlap x = 0..2, so it flips to end at the clicked cell
        // and fills x = -3..-1.
        assertTrue(place(game, "fluorescent_light_off", p(-1, 70, 0), DOWN, EAST));
        assertEquals(List.of("air", "down/x<", "down/x", "down/x>", "down/x<"), cells(p(-4, 70, 0), EAST, 5));
        assertTrue(place(game, "fluorescent_light_off", p(5, 70, 0), DOWN, EAST));

        // Between the runs at x = 0..2 and x = 5..7, neither x = 2..4 nor x = 4..6 is free, so
        // both facings are refused.
        assertFalse(place(game, "dying_fluorescent_light", p(4, 70, 0), DOWN, WEST));
        assertFalse(place(game, "dying_fluorescent_light", p(4, 70, 0), DOWN, EAST));
        assertEquals("air", cells(p(4, 70, 0), EAST, 1).get(0));

        // The world border blocks the way too.
        assertTrue(place(game, "fluorescent_light_on", p(29_999_983, 70, 0), DOWN, EAST));
        // The border blocks the cells past x = 29,999,983, so this run flips to end at the clicked
        // cell.
        assertEquals(List.of("down/x<", "down/x", "down/x>", "air"), cells(p(29_999_981, 70, 0), EAST, 4));
    }

    @Test
    void lengthBlocksFromTheConfigSetsTheLengthOfRunsPlacedAfterwards() throws Exception {
        // set reloads the config, so the next placement builds five cells with caps only at the
        // two ends.
        TestGame.set("fluorescent_light_on", "lengthBlocks", "5");
        assertTrue(place(game, "fluorescent_light_on", p(0, 70, 0), DOWN, EAST));
        assertEquals(List.of("down/x<", "down/x", "down/x", "down/x", "down/x>", "air"), cells(p(0, 70, 0), EAST, 6));
        TestGame.set("fluorescent_light_on", "lengthBlocks", "1");
        assertTrue(place(game, "fluorescent_light_on", p(0, 70, 2), DOWN, WEST));
        assertEquals(List.of("air", "down/x<>", "air"), cells(p(-1, 70, 2), EAST, 3));
    }

    @Test
    void breakingAnySegmentRemovesItsWholeRunAndNoOther() {
        assertTrue(place(game, "dying_fluorescent_light", p(0, 70, 0), DOWN, EAST));
        assertTrue(place(game, "dying_fluorescent_light", p(3, 70, 0), DOWN, EAST));
        assertTrue(place(game, "dying_fluorescent_light", p(0, 70, 1), DOWN, EAST));
        List<String> run = List.of("down/x<", "down/x", "down/x>");

        // Removing x = 1 clears all of x = 0..2. The run touching it end to end at x = 3..5 stays,
        // and so does the run on z = 1.
        game.world.method_8652(p(1, 70, 0), class_2246.field_10124.method_9564(), 3);
        assertEquals(List.of("air", "air", "air", "down/x<", "down/x", "down/x>"), cells(p(0, 70, 0), EAST, 6));
        assertEquals(run, cells(p(0, 70, 1), EAST, 3));

        game.world.method_8652(p(3, 70, 0), class_2246.field_10124.method_9564(), 3);
        game.world.method_8652(p(2, 70, 1), class_2246.field_10124.method_9564(), 3);
        // Removing either end also removes its whole run, which leaves world.blocks() empty.
        assertEquals(List.of(), List.copyOf(game.world.blocks().keySet()));
    }

    @Test
    void outlineIsAFourPixelSlabAgainstTheSupportAlongTheRun() {
        assertTrue(place(game, "dying_fluorescent_light", p(0, 70, 0), DOWN, EAST));
        assertTrue(place(game, "dying_fluorescent_light", p(0, 60, 0), UP, SOUTH));
        assertTrue(place(game, "dying_fluorescent_light", p(10, 70, 0), NORTH, EAST));
        assertTrue(place(game, "dying_fluorescent_light", p(20, 70, 0), EAST, SOUTH));
        // In pixels, each box is four thick against its support, inset to 1.25..14.75 across the
        // run and a full 0..16 along it.
        assertOutline(p(0, 70, 0), EAST, 0, 12, 1.25, 16, 16, 14.75);
        assertOutline(p(0, 60, 0), SOUTH, 1.25, 0, 0, 14.75, 4, 16);
        assertOutline(p(10, 70, 0), EAST, 0, 1.25, 12, 16, 14.75, 16);
        assertOutline(p(20, 70, 0), SOUTH, 0, 1.25, 0, 4, 14.75, 16);
    }

    private void assertOutline(class_2338 leader, class_2350 along, double... pixels) {
        // Every segment of a default three-long run must share the leader's box.
        for (int i = 0; i < 3; i++) {
            class_2338 pos = leader.method_10079(along, i);
            class_2680 state = game.world.method_8320(pos);
            assertEquals(class_2248.method_9541(pixels[0], pixels[1], pixels[2], pixels[3], pixels[4], pixels[5]),
                    state.method_26204().method_9530(state, game.world, pos, null), pos.toString());
        }
    }
}
