package com.solvivan;

import static com.solvivan.block.FlickerLightBlock.BURST_COUNT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.StandInGame;
import net.minecraft.class_1101;
import net.minecraft.class_2246;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HumTest extends TestGame {

    @BeforeEach
    void playerAtTheFixtures() {
        // Raising the player to the fixtures' height leaves only the x and z distances, which the
        // cap test relies on.
        game.client.field_1724.y = 70.5;
    }

    private List<String> playing(StandInGame in) {
        return in.client.method_1483().playing().stream().map(class_1101::toString).toList();
    }

    private boolean burst() {
        return game.world.method_8320(p(0, 70, 0)).method_11654(BURST_COUNT) > 0;
    }

    @Test
    void dyingRunHumsFromItsCentreWhileSteadyIsSilentMidFlickerAndEndsWithTheRun() throws Exception {
        assertTrue(place(game, "dying_fluorescent_light", p(0, 70, 0), DOWN, EAST));
        assertTrue(place(game, "flickering_fluorescent_light", p(0, 70, 4), DOWN, EAST));
        // After one tick, the dying run hums from x = 1.5, its middle, and the flickering run at z
        // = 4 adds no sound.
        tick(game, 1);
        String hum = "solvivan:dying_bulb_hum at 1.5 70.5 0.5 volume ";
        assertEquals(List.of(hum + "0.6"), playing(game));
        while (!burst()) {
            tick(game, 1);
        }
        // During a burst the hum stays listed, but at volume 0.0.
        assertEquals(List.of(hum + "0.0"), playing(game));
        while (burst()) {
            tick(game, 1);
        }
        assertEquals(List.of(hum + "0.6"), playing(game));

        // Removing the end at x = 2 stops the hum by the next tick.
        game.world.method_8652(p(2, 70, 0), class_2246.field_10124.method_9564(), 3);
        tick(game, 1);
        assertEquals(List.of(), playing(game));

        // A lone fixture with one of its kind touching its positive end hums from its own centre.
        TestGame.set("dying_fluorescent_light", "lengthBlocks", "1");
        assertTrue(place(game, "dying_fluorescent_light", p(0, 70, 2), DOWN, EAST));
        assertTrue(place(game, "dying_fluorescent_light", p(1, 70, 2), DOWN, EAST));
        tick(game, 1);
        assertEquals(Set.of("solvivan:dying_bulb_hum at 0.5 70.5 2.5 volume 0.6",
                "solvivan:dying_bulb_hum at 1.5 70.5 2.5 volume 0.6"), Set.copyOf(playing(game)));
    }

    @Test
    void turningTheSoundOffEndsTheHumAndStartsNoOther() throws Exception {
        assertTrue(place(game, "dying_fluorescent_light", p(0, 70, 0), DOWN, EAST));
        tick(game, 1);
        assertEquals(1, playing(game).size());
        // Turning sound off ends the running hum on the next tick, and a fixture placed afterwards
        // starts none.
        TestGame.set("dying_fluorescent_light", "soundEnabled", "false");
        tick(game, 1);
        assertEquals(List.of(), playing(game));
        assertTrue(place(game, "dying_fluorescent_light", p(0, 70, 2), DOWN, EAST));
        tick(game, 5);
        assertEquals(List.of(), playing(game));
    }

    /** 24 lone dying fixtures: 23 in a 5 by 5 square around the player, one 10 blocks east. */
    private void placeTwentyFour(StandInGame in) throws Exception {
        TestGame.set("dying_fluorescent_light", "lengthBlocks", "1");
        for (int i = 0; i < 23; i++) {
            // i % 5 - 2 and i / 5 - 2 both span -2..2, but only 23 of the 25 cells are filled,
            // leaving x = 1 and x = 2 empty at z = 2. The extra fixture at x = 10 is the farthest.
            assertTrue(place(in, "dying_fluorescent_light", p(i % 5 - 2, 70, i / 5 - 2), DOWN, EAST));
        }
        assertTrue(place(in, "dying_fluorescent_light", p(10, 70, 0), DOWN, EAST));
        tick(in, 1);
        assertEquals(24, playing(in).size());
    }

    @Test
    void atMost24HumAndTheFarthestGivesWayOnlyToACloserOne() throws Exception {
        placeTwentyFour(game);
        String east = "solvivan:dying_bulb_hum at 10.5 70.5 0.5 volume 0.6";
        String west = "solvivan:dying_bulb_hum at -9.5 70.5 0.5 volume 0.6";
        // As far as the farthest hum: the tie keeps the old one.
        assertTrue(place(game, "dying_fluorescent_light", p(-10, 70, 0), DOWN, EAST));
        tick(game, 3);
        assertEquals(24, playing(game).size());
        assertTrue(playing(game).contains(east) && !playing(game).contains(west));

        // From x = -5, the west fixture is 4.5 away and the east one is 15.5 away, so the two
        // swap.
        game.client.field_1724.x = -5;
        tick(game, 1);
        assertEquals(24, playing(game).size());
        assertTrue(playing(game).contains(west) && !playing(game).contains(east));
    }

    @Test
    void humsOfAWorldLeftBehindAreSweptAndDoNotCountAgainstTheCap() throws Exception {
        placeTwentyFour(game);
        // A second game starts while the first game's 24 hums are in place. Its fixture still
        // hums, and its client lists only that one hum.
        StandInGame next = TestGame.start();
        assertTrue(place(next, "dying_fluorescent_light", p(20, 70, 20), DOWN, EAST));
        tick(next, 1);
        assertEquals(List.of("solvivan:dying_bulb_hum at 20.5 70.5 20.5 volume 0.6"), playing(next));
    }
}
