/*
 * Ticks placed fixtures and checks their light and effects over time. A flickering run changes
 * level in step and gives off its buzz and glow, and a dying run only sparks and plays its cue.
 * Steady fixtures never change, and bursts keep to the cap, continue chance and cooldown from the
 * config. Sounds and particles are read from the lines that tick() returns.
 */
package com.solvivan;

import static com.solvivan.block.FlickerLightBlock.BURST_COUNT;
import static com.solvivan.block.FlickerLightBlock.LIGHT_LEVEL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.junit.jupiter.api.Test;

class FlickerTest extends TestGame {


    private int light(class_2338 pos) {
        return game.world.method_8320(pos).luminance();
    }

    @Test
    void flickeringRunFlickersInStepWithItsLeaderWithBuzzAndGlow() {
        // Placed facing west, so the leader is the far segment at x = -2.
        assertTrue(place(game, "flickering_fluorescent_light", p(0, 70, 0), DOWN, WEST));
        List<String> events = new ArrayList<>();
        List<Integer> levels = new ArrayList<>();
        for (int t = 0; t < 1500; t++) {
            events.addAll(tick(game, 1));
            int leader = light(p(-2, 70, 0));
            // The segments at x = -1 and x = 0 must equal the leader on every tick, not just
            // eventually.
            assertEquals(List.of(leader, leader), List.of(light(p(-1, 70, 0)), light(p(0, 70, 0))));
            // Each distinct leader level is kept in the order it is first seen.
            if (!levels.contains(leader)) {
                levels.add(leader);
            }
        }
        // The run starts at 13 and only ever dips to 9.
        assertEquals(List.of(13, 9), levels);
        // The buzz plays at x = -0.5, the centre of the middle segment, while the glow comes from
        // the leader's centre at x = -1.5.
        assertTrue(events.stream().anyMatch(e -> e.endsWith("sound solvivan:flickering_light_buzz at -0.5 70.5 0.5 volume 0.6 pitch 1.0")),
                events.toString());
        assertTrue(events.stream().anyMatch(e -> e.endsWith("particle dust 0.85 0.92 1.0 scale 1.3 x2 at -1.5 70.5 0.5")));
        assertTrue(events.stream().noneMatch(e -> e.contains("spark") || e.contains("dying")), events.toString());
    }

    @Test
    void dyingRunSparksAndSometimesPlaysItsCueButNeverBuzzesOrGlows() {
        assertTrue(place(game, "dying_fluorescent_light", p(0, 70, 0), DOWN, EAST));
        List<String> events = tick(game, 3000);
        // Facing east, the leader is at x = 0. At least 8 sparks come from its centre in 3000
        // ticks, and the cue comes from the middle segment at x = 1.5.
        assertTrue(events.stream().filter(e -> e.endsWith("particle electric_spark x2 at 0.5 70.5 0.5")).count() >= 8, events.toString());
        assertTrue(events.stream().anyMatch(e -> e.contains("sound solvivan:dying_bulb_flicker at 1.5 70.5 0.5 volume 0.45")));
        assertTrue(events.stream().allMatch(e -> e.contains("spark") || e.contains("dying_bulb_flicker")), events.toString());
    }

    @Test
    void steadyLightsHoldTheirConfiguredLevelAndNeverTick() {
        assertTrue(place(game, "fluorescent_light_on", p(0, 70, 0), DOWN, EAST));
        assertTrue(place(game, "fluorescent_light_off", p(0, 70, 2), DOWN, EAST));
        // The snapshot lets the test show that 2000 ticks print nothing and change no state. The
        // on fixture holds 15 and the off fixture holds 0 in every cell.
        Map<class_2338, class_2680> before = Map.copyOf(game.world.blocks());
        assertEquals(List.of(), tick(game, 2000));
        assertEquals(before, game.world.blocks());
        for (int x = 0; x < 3; x++) {
            assertEquals(List.of(15, 0), List.of(light(p(x, 70, 0)), light(p(x, 70, 2))));
        }
    }

    /** Each burst of the leader at pos over the ticks, as {dips, steady ticks before it (0 for the first)}. */
    private List<List<Integer>> bursts(class_2338 pos, int ticks) {
        List<List<Integer>> out = new ArrayList<>();
        int dips = 0;
        int lastLight = light(pos);
        long steadySince = -1;
        long gap = 0;
        for (int t = 0; t < ticks; t++) {
            int before = game.world.method_8320(pos).method_11654(BURST_COUNT);
            tick(game, 1);
            class_2680 state = game.world.method_8320(pos);
            int light = state.method_11654(LIGHT_LEVEL);
            // A burst begins when BURST_COUNT leaves 0 and ends when it returns to 0. dips counts
            // the ticks whose LIGHT_LEVEL fell. gap is the method_8510 difference from the
            // previous burst's end, and it is 0 while steadySince is still -1.
            if (before == 0 && state.method_11654(BURST_COUNT) > 0) {
                gap = steadySince < 0 ? 0 : game.world.method_8510() - steadySince;
                dips = 0;
            }
            dips += light < lastLight ? 1 : 0;
            lastLight = light;
            if (before > 0 && state.method_11654(BURST_COUNT) == 0) {
                out.add(List.of(dips, (int) gap));
                steadySince = game.world.method_8510();
            }
        }
        return out;
    }

    @Test
    void burstsEndAtTheCapOrOnAFailedRollThenCoolDownWithinTheConfiguredRange() throws Exception {
        assertTrue(place(game, "flickering_fluorescent_light", p(0, 70, 0), DOWN, EAST));
        List<List<Integer>> capped = bursts(p(0, 70, 0), 6000);
        assertTrue(capped.size() >= 5, capped.toString());
        // The first burst is skipped because it has no earlier end to measure from. Each later
        // burst must reach 3 dips after a gap of 300..999.
        for (List<Integer> burst : capped.subList(1, capped.size())) {
            assertEquals(3, burst.get(0), capped.toString());
            assertTrue(burst.get(1) >= 300 && burst.get(1) <= 999, capped.toString());
        }

        // The fixture placed earlier picks up the reloaded values. With no chance to continue,
        // every burst ends after one dip, and capping the cooldown at 300 makes every gap exactly
        // 300.
        TestGame.set("flickering_fluorescent_light", "continueChance", "0.0");
        TestGame.set("flickering_fluorescent_light", "cooldownMaxTicks", "300");
        List<List<Integer>> rolled = bursts(p(0, 70, 0), 3000);
        assertTrue(rolled.size() >= 5, rolled.toString());
        for (List<Integer> burst : rolled.subList(1, rolled.size())) {
            assertEquals(List.of(1, 300), burst, rolled.toString());
        }
    }
}
