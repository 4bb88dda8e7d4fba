/*
 * Test helper: the stand-in game in a temporary game folder. The mod is loaded once per test JVM
 * (each test class has its own); every start gives a fresh world and client. A test class that
 * extends it plays each test in a fresh world, with the config put back to its defaults after.
 */
package com.solvivan;

import com.solvivan.config.FlickerConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.StandInGame;
import net.minecraft.class_2248;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

abstract class TestGame {

    static final class_2350 DOWN = class_2350.field_11033;
    static final class_2350 UP = class_2350.field_11036;
    static final class_2350 NORTH = class_2350.field_11043;
    static final class_2350 SOUTH = class_2350.field_11035;
    static final class_2350 WEST = class_2350.field_11039;
    static final class_2350 EAST = class_2350.field_11034;

    static final Path DIR;
    private static boolean loaded;

    static {
        try {
            DIR = Files.createTempDirectory("solvivan");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("game.dir", DIR.toString());
    }

    protected StandInGame game;

    @BeforeEach
    void newWorld() throws Exception {
        game = start();
    }

    @AfterEach
    void resetConfig() throws IOException {
        defaults();
    }

    static StandInGame start() throws Exception {
        if (!loaded) {
            StandInGame.loadMods();
            loaded = true;
        }
        return new StandInGame(1);
    }

    static Path config() {
        return DIR.resolve("config").resolve("solvivan-common.toml");
    }

    /** Sets one key of one section in the config file, then loads the file. */
    static void set(String section, String key, String value) throws IOException {
        List<String> lines = new ArrayList<>();
        String current = "";
        for (String line : Files.readAllLines(config())) {
            String trimmed = line.trim();
            current = trimmed.startsWith("[") ? trimmed : current;
            lines.add(current.equals("[" + section + "]") && trimmed.startsWith(key + " =") ? key + " = " + value : line);
        }
        Files.write(config(), lines);
        FlickerConfig.load(config());
    }

    /** Puts the config file back to its defaults. */
    static void defaults() throws IOException {
        Files.deleteIfExists(config());
        FlickerConfig.load(config());
    }

    static class_2248 block(String path) {
        return class_7923.field_41175.get(SolviVanMod.id(path));
    }

    static class_2338 p(int x, int y, int z) {
        return new class_2338(x, y, z);
    }

    /** Places a block with the hit at the centre of pos. */
    static boolean place(StandInGame game, String path, class_2338 pos, class_2350 side, class_2350 facing) {
        return game.place(block(path), pos, side, facing,
                new class_243(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5));
    }

    /** Game ticks; returns the sounds and particles they printed. */
    static List<String> tick(StandInGame game, int count) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        game.tick(count, new PrintStream(out, true));
        return out.toString().lines().toList();
    }
}
