/*
 * The stand-in game (stubs/, not part of the mod). It loads the mod as Fabric Loader does, from the
 * entrypoints in fabric.mod.json, prints each creative tab, then plays a player's actions read
 * from standard input, one a line:
 *   place <block id> <x> <y> <z> <side> <facing> [<hit x> <hit y> <hit z>]
 *   break <x> <y> <z>
 *   tick <n>
 *   player <x> <y> <z>
 * It prints each sound and particle as they come, and after each action every block that is not
 * air and every sound still playing. The game folder is run/, or the system property game.dir;
 * game.seed seeds the world's random.
 */
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class StandInGame {

    public final class_3218 world;
    public final class_310 client;

    public StandInGame(long seed) {
        this.world = new class_3218(new class_5819(seed));
        this.client = new class_310(world, new class_746(0.5, 64, 0.5));
    }

    public static void main(String[] args) throws Exception {
        loadMods();
        printTabs(System.out);
        new StandInGame(Long.getLong("game.seed", System.nanoTime()))
                .play(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    /** Creates each main entrypoint and calls onInitialize, then each client entrypoint and calls onInitializeClient. */
    public static void loadMods() throws ReflectiveOperationException, IOException {
        JsonObject entrypoints = json("/fabric.mod.json").getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    private static JsonObject json(String resource) throws IOException {
        InputStream in = StandInGame.class.getResourceAsStream(resource);
        if (in == null) {
            return new JsonObject();
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    /** Each creative tab: its title translated through its namespace's en_us.json, its icon, its entries in order. */
    public static void printTabs(PrintStream out) throws IOException {
        for (Map.Entry<class_2960, class_1761> tab : class_7923.field_44687.entries().entrySet()) {
            JsonObject lang = json("/assets/" + tab.getKey().namespace() + "/lang/en_us.json");
            out.println("tab " + tab.getKey() + " \"" + translate(lang, tab.getValue().title().key()) + "\" icon "
                    + class_7923.field_41178.getId(tab.getValue().icon().item()));
            for (class_1792 item : tab.getValue().entries()) {
                class_2960 id = class_7923.field_41178.getId(item);
                out.println("  " + id + " \"" + translate(lang, "block." + id.namespace() + "." + id.path()) + "\"");
            }
        }
    }

    private static String translate(JsonObject lang, String key) {
        return lang.has(key) ? lang.get(key).getAsString() : key;
    }

    /** Places a block as the game's block item does; false when the placement is refused. */
    public boolean place(class_2248 block, class_2338 pos, class_2350 side, class_2350 facing, class_243 hit) {
        class_1750 context = new class_1750(world, pos, side, facing, hit);
        if (!world.method_8320(pos).method_26166(context)) {
            return false;
        }
        class_2680 state = block.method_9605(context);
        if (state == null) {
            return false;
        }
        world.method_8652(pos, state, 11);
        block.method_9567(world, pos, state, null, null);
        return true;
    }

    /** Game ticks, each a world tick then a client tick; sounds and particles are printed as they come. */
    public void tick(int count, PrintStream out) {
        for (int i = 0; i < count; i++) {
            world.tick();
            client.tick();
            world.events.forEach(out::println);
            world.events.clear();
        }
    }

    public void play(BufferedReader in, PrintStream out) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            Runnable action;
            try {
                action = read(words, out);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                out.println("cannot read \"" + line.trim() + "\": " + e.getMessage() + " - skipped");
                continue;
            }
            action.run();
            world.blocks().entrySet().stream()
                    .sorted(Map.Entry.comparingByKey(Comparator.comparingInt(class_2338::y)
                            .thenComparingInt(class_2338::z).thenComparingInt(class_2338::x)))
                    .forEach(block -> out.println("  block " + block.getKey() + " " + block.getValue()
                            + " light " + block.getValue().luminance() + " outline "
                            + block.getValue().method_26204().method_9530(block.getValue(), world, block.getKey(), null)));
            client.method_1483().playing().forEach(sound -> out.println("  playing " + sound));
        }
    }

    /** The action a line asks for; throws when the line cannot be read. */
    private Runnable read(String[] words, PrintStream out) {
        switch (words[0]) {
            case "place" -> {
                String[] id = words[1].split(":", 2);
                class_2248 block = class_7923.field_41175.get(class_2960.method_60655(id[0], id[1]));
                class_2338 pos = pos(words, 2);
                class_2350 side = direction(words[5]);
                class_2350 facing = direction(words[6]);
                if (block == null || facing.method_10166() == class_2350.class_2351.field_11052) {
                    throw new IllegalArgumentException(block == null ? "no block " + words[1] : "facing must be horizontal");
                }
                class_243 hit = words.length > 7
                        ? new class_243(Double.parseDouble(words[7]), Double.parseDouble(words[8]), Double.parseDouble(words[9]))
                        : new class_243(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5);
                return () -> out.println(place(block, pos, side, facing, hit) ? "placed" : "refused");
            }
            case "break" -> {
                class_2338 pos = pos(words, 1);
                return () -> world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            }
            case "tick" -> {
                int count = Integer.parseInt(words[1]);
                return () -> tick(count, out);
            }
            case "player" -> {
                double x = Double.parseDouble(words[1]);
                double y = Double.parseDouble(words[2]);
                double z = Double.parseDouble(words[3]);
                return () -> {
                    client.field_1724.x = x;
                    client.field_1724.y = y;
                    client.field_1724.z = z;
                };
            }
            default -> throw new IllegalArgumentException("no action " + words[0]);
        }
    }

    private static class_2338 pos(String[] words, int at) {
        return new class_2338(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
    }

    private static class_2350 direction(String label) {
        class_2350 direction = class_2350.byLabel(label);
        if (direction == null) {
            throw new IllegalArgumentException("no direction " + label);
        }
        return direction;
    }
}
