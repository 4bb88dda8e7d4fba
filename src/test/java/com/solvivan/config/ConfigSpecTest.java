/*
 * Exercises ConfigSpec on its own. One builder defines section a with an int, a double and a
 * boolean, plus an empty section, and load() runs on files in a temporary folder. Rereading the
 * file after each load shows whether load() rewrote it.
 */
package com.solvivan.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigSpecTest {

    @TempDir
    Path dir;

    /**
     * Fields initialise from top to bottom, so every value is defined on builder before spec is
     * built. Each comment lands above the next section or key.
     */
    private final ConfigSpec.Builder builder = new ConfigSpec.Builder().comment("Section a").push("a");
    private final ConfigSpec.IntValue count = builder.comment("How many").defineInRange("count", 5, 1, 200);
    private final ConfigSpec.DoubleValue chance = builder.defineInRange("chance", 0.5, 0.0, 1.0);
    private final ConfigSpec.BooleanValue on = builder.define("on", true);
    private final ConfigSpec spec = builder.pop().push("empty").pop().build();

    private String load(String text) throws Exception {
        Path file = dir.resolve("test.toml");
        Files.writeString(file, text);
        spec.load(file);
        return Files.readString(file);
    }

    @Test
    void eachKindTakesItsTextAndResetsAnythingElse() throws Exception {
        // The extra spaces around 42 are accepted, and the file is kept exactly as written.
        String valid = "[a]\ncount =  42 \nchance = 1.0\non = false\n";
        assertEquals(valid, load(valid));
        assertEquals(List.of(42, 1.0, false), List.of(count.get(), chance.get(), on.get()));

        // A decimal, an empty value, and 0 or 201 outside 1..200 each reset count to 5.
        for (String bad : List.of("count = 4.2", "count =", "count = 0", "count = 201")) {
            assertTrue(load("[a]\n" + bad + "\nchance = 1.0\non = false\n").contains("\tcount = 5\n"), bad);
            assertEquals(5, count.get(), bad);
        }
        for (String bad : List.of("chance = NaN", "chance = -0.1", "chance = x")) {
            assertTrue(load("[a]\ncount = 42\n" + bad + "\non = false\n").contains("\tchance = 0.5\n"), bad);
            assertEquals(0.5, chance.get(), bad);
        }
        // A boolean accepts only lowercase true or false.
        for (String bad : List.of("on = TRUE", "on = yes")) {
            assertTrue(load("[a]\ncount = 42\nchance = 1.0\n" + bad + "\n").contains("\ton = true\n"), bad);
            assertEquals(true, on.get(), bad);
        }
    }

    @Test
    void missingKeysAndSectionsAreWrittenBackWithDefaultsAndComments() throws Exception {
        // Keys under [b] do not feed section a. Booleans get no Range line, and lines end with the
        // platform's line separator.
        String written = load("[b]\ncount = 7\n");
        assertEquals(5, count.get());
        assertEquals(String.join(System.lineSeparator(), "", "#Section a", "[a]", "\t#How many", "\t#Range: 1 ~ 200",
                "\tcount = 5", "\t#Range: 0.0 ~ 1.0", "\tchance = 0.5", "\ton = true", "", "[empty]", "", ""), written);

        // A file in a folder that does not exist yet is created with the same text.
        Path missing = dir.resolve("missing").resolve("new.toml");
        spec.load(missing);
        assertEquals(written, Files.readString(missing));
    }

    @Test
    void aValidFileIsLeftExactlyAsTheUserWroteIt() throws Exception {
        // A count before any section is ignored, and "[ a ]" and "count=200" match despite their
        // spacing. The upper bound is inclusive, and the unknown key stays.
        String text = "# mine\ncount = 1\n[ a ]\n  count=200\n\tchance = 0\non = true\nextra = kept\n";
        assertEquals(text, load(text));
        assertEquals(200, count.get());
    }

    @Test
    void aDefaultOutsideItsOwnRangeIsRefused() {
        // A default of 9 above 8, or 2.0 above 1.0, fails at definition, before any load.
        assertThrows(IllegalArgumentException.class, () -> new ConfigSpec.Builder().defineInRange("x", 9, 1, 8));
        assertThrows(IllegalArgumentException.class, () -> new ConfigSpec.Builder().defineInRange("x", 2.0, 0.0, 1.0));
    }
}
