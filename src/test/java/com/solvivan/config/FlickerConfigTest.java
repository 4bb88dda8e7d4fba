/*
 * Checks FlickerConfig on real files. Out-of-range values are reset while valid edits are used and
 * kept. An unreadable file at start-up is logged, with the defaults in force and four blocks still
 * registered.
 */
package com.solvivan.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvivan.SolviVanMod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FlickerConfigTest {

    @TempDir
    static Path dir;

    @AfterEach
    void defaults() throws Exception {
        // Loading this file after each test puts every tuning value back to its default for the
        // tests that follow.
        FlickerConfig.load(dir.resolve("defaults.toml"));
    }

    @Test
    void badValuesAreResetAndRewrittenWhileValidOnesAreUsed() throws Exception {
        Path file = dir.resolve("solvivan-common.toml");
        FlickerConfig.load(file);
        String defaults = Files.readString(file);
        // 999 is out of range for burstDelayTicks, so it resets to 30, while a baseLightLevel of 5
        // is valid.
        Files.writeString(file, defaults
                .replace("burstDelayTicks = 30", "burstDelayTicks = 999")
                .replace("baseLightLevel = 13", "baseLightLevel = 5"));
        FlickerConfig.load(file);

        assertEquals(30, FlickerConfig.DYING_BULB_TUNING.burstDelayTicks().get());
        assertEquals(5, FlickerConfig.FLICKERING_TUNING.baseLightLevel().get());
        String rewritten = Files.readString(file);
                // Only the valid edit survives the rewrite.
                assertEquals(defaults.replace("baseLightLevel = 13", "baseLightLevel = 5"), rewritten);
    }

    @Test
    void aConfigThatCannotBeReadIsLoggedAndTheDefaultsAreUsed() throws Exception {
        // Points the config folder at the temporary folder before start-up.
        System.setProperty("game.dir", dir.toString());
        Path file = FabricLoader.getInstance().getConfigDir().resolve("solvivan-common.toml");
        Files.createDirectories(file.getParent());
        Files.write(file, new byte[] {(byte) 0xff, (byte) 0xfe, 'x'});
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is captured here and restored in finally, even if start-up throws.
        System.setErr(new PrintStream(log, true));
        try {
            new SolviVanMod().onInitialize();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("ERROR solvivan - Could not read " + file), log.toString());
        assertEquals(13, FlickerConfig.FLICKERING_BASE_LIGHT.get());
        assertEquals(4, class_7923.field_41175.entries().size());
    }
}
