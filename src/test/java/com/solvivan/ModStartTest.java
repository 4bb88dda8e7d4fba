/*
 * Starts the mod over a config file that holds a single key and checks what start-up leaves
 * behind. Sounds, blocks, items and the creative tab must be registered in order. Missing config
 * keys must be written back with their defaults while the given key is kept and used.
 * ClientHooks.ensureHum must start a hum, and the tab printout must show translated names.
 */
package com.solvivan;

import static com.solvivan.TestGame.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvivan.block.FlickerLightBlock;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.StandInGame;
import net.minecraft.class_1101;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModStartTest {

    /**
     * The file is written before any start(), because mods load only once per JVM and start-up
     * reads the config at that load.
     */
    @BeforeAll
    static void partialConfig() throws Exception {
        Files.createDirectories(config().getParent());
        Files.writeString(config(), "[fluorescent_light_on]\nlightLevel = 7\n");
    }

    private static List<String> ids(class_2378<?> registry) {
        // Ids come in the registry's own entry order, so the tests check order as well as content.
        return registry.entries().keySet().stream().map(Object::toString).toList();
    }

    @Test
    void startLoadsTheConfigThenRegistersEverything() throws Exception {
        StandInGame game = TestGame.start();
        assertEquals(List.of("solvivan:dying_bulb_hum", "solvivan:dying_bulb_flicker", "solvivan:flickering_light_buzz"),
                ids(class_7923.field_41172));
        List<String> fixtures = List.of("solvivan:flickering_fluorescent_light", "solvivan:dying_fluorescent_light",
                "solvivan:fluorescent_light_on", "solvivan:fluorescent_light_off");
        assertEquals(fixtures, ids(class_7923.field_41175));
        // Items list dying before flickering, the reverse of the block order.
        assertEquals(List.of(fixtures.get(1), fixtures.get(0), fixtures.get(2), fixtures.get(3)), ids(class_7923.field_41178));
        assertEquals(List.of("solvivan:solvivan_tab"), ids(class_7923.field_44687));

        // The missing keys were written back with their defaults and comments; the valid one was kept and used.
        String config = Files.readString(config());
        assertTrue(config.contains("#Flickering fluorescent light"), config);
        // Missing keys come back tab-indented under their section, each after its comment and
        // range lines.
        assertTrue(config.contains("[dying_fluorescent_light]\n\t#Normal (steady) light level.\n\t#Range: 0 ~ 15\n\tbaseLightLevel = 11\n"),
                config);
        assertTrue(config.contains("lightLevel = 7"), config);
        assertTrue(place(game, "fluorescent_light_on", p(0, 70, 0), DOWN, EAST));
        // lightLevel = 7 was kept and applied, so the middle segment at x = 1 gives 7.
        assertEquals(7, game.world.method_8320(p(1, 70, 0)).luminance());
    }

    @Test
    void clientEntrypointHandsTheHumDriverToClientHooks() throws Exception {
        StandInGame game = TestGame.start();
        class_2338 leader = p(0, 70, 0);
        assertTrue(place(game, "dying_fluorescent_light", leader, DOWN, EAST));
        // ensureHum is called straight after placing, with no tick, so it is ensureHum alone that
        // starts the hum.
        ClientHooks.ensureHum(game.world, leader, (FlickerLightBlock) block("dying_fluorescent_light"));
        assertEquals(List.of("solvivan:dying_bulb_hum"),
                game.client.method_1483().playing().stream().map(class_1101::sound).map(Object::toString).toList());
    }

    @Test
    void creativeTabShowsItsTitleIconAndTheFourFixturesInOrder() throws Exception {
        TestGame.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The tab printout goes to a buffer so that its lines compare as a list.
        StandInGame.printTabs(new PrintStream(out, true));
        assertEquals(List.of(
                "tab solvivan:solvivan_tab \"Fluorescent Lights\" icon solvivan:flickering_fluorescent_light",
                "  solvivan:dying_fluorescent_light \"Dying Fluorescent Light\"",
                "  solvivan:flickering_fluorescent_light \"Flickering Fluorescent Light\"",
                "  solvivan:fluorescent_light_on \"Fluorescent Light (On)\"",
                "  solvivan:fluorescent_light_off \"Fluorescent Light (Off)\""), out.toString().lines().toList());
    }
}
