/*
 * Drives the dedicated server with the mod in a separate JVM per case through Host.server. Input
 * lines join players, place and break blocks, run commands or edit the config, and the tests
 * assert on what each player or the console is told. Cases cover the config file, messages,
 * commands, vein mining, telekinesis and the shared ender chest. The last test instead runs the
 * Scheduler inside the test JVM by firing the end-of-tick event directly.
 */
package wtf.hak.survivalfabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import wtf.hak.survivalfabric.utils.Scheduler;

/** The server features, each through the stand-in dedicated server with the mod and its mixins. */
class ServerTest {

    @TempDir
    Path dir;

    /**
     * Prefix of an input line that sets one key in the running server's config file, as in EDIT +
     * "chatMessage \"%s says %s\"". The change takes effect only after reloadsurvivalconfig.
     */
    private static final String EDIT = "edit config/survivalfabric.json ";

    private String server(String... lines) {
        return Host.server(dir, lines);
    }

    /** Starts with this config; keys left out keep their defaults. */
    private String serverWith(String config, String... lines) throws IOException {
        Files.createDirectories(dir.resolve("config"));
        // Written before the server starts, so its first config load reads this text.
        Files.writeString(dir.resolve("config/survivalfabric.json"), config);
        return server(lines);
    }

    private static void contains(String output, String... expected) {
        // The failure message holds the missing text and the whole output.
        for (String text : expected) assertTrue(output.contains(text), "missing \"" + text + "\" in\n" + output);
    }

    @Test
    void startsWithMixinsAndKeepsItsConfig() throws IOException {
        String output = server("join Steve", "leave Steve");
        contains(output, "[Server] Done, the server is ready", "[Steve] §8[§a+§8] §7Steve", "[Steve] list name of Steve: §8[§aOverworld§8] §7Steve");
        contains(Host.read(dir.resolve("config/survivalfabric.json")), "\"joinMessage\": \"§8[§a+§8] §7%s\"", "\"configVersion\": \"1.2\"");
        // The edited join message must be used on the next start, so the file written on the first
        // run is read back rather than replaced.
        Files.writeString(dir.resolve("config/survivalfabric.json"), Host.read(dir.resolve("config/survivalfabric.json")).replace("§8[§a+§8] §7%s", "hello %s"));
        contains(server("join Steve"), "[Steve] hello Steve");
    }

    @Test
    void oldConfigVersionIsRewritten() throws IOException {
        serverWith("{\"configVersion\": \"1.0\", \"joinMessage\": \"hi %s\"}", "join Steve");
        contains(Host.read(dir.resolve("config/survivalfabric.json")), "\"configVersion\": \"1.2\"", "\"joinMessage\": \"hi %s\"");
    }

    @Test
    void emptyOrBrokenConfigFallsBackToDefaults() throws IOException {
        for (String config : new String[] {"", "{\"joinMessage\": "}) {
            contains(serverWith(config, "join Steve"), "[Steve] §8[§a+§8] §7Steve");
            contains(Host.read(dir.resolve("config/survivalfabric.json")), "\"configVersion\": \"1.2\"");
        }
    }

    @Test
    void dataRunCallsTheDataGenerator() {
        contains(Host.data(dir), "Data generation done by wtf.hak.survivalfabric.SurvivalFabricDataGenerator");
    }

    @Test
    void reloadNeedsAdmin() {
        // Order matters: each edit is followed by a reload attempt, and the chat line after it
        // shows whether the reload took. Alex is not an op, so his attempt fails and a keeps the
        // default format. Steve's attempt, with a leading slash, and the console's both apply.
        String output = server("join Steve", "join Alex", "op Steve", EDIT + "chatMessage \"%s says %s\"",
                "cmd Alex reloadsurvivalconfig", "chat Alex a", "cmd Steve /reloadsurvivalconfig", "chat Alex b",
                EDIT + "chatMessage \"%s: %s\"", "console reloadsurvivalconfig", "chat Alex c");
        contains(output, "[Alex] Unknown or incomplete command: reloadsurvivalconfig", "[Steve] §7Alex§8:§f a", "[Steve] Alex says b", "[Steve] Alex: c");
    }

    @Test
    void spectatorTogglesForEveryAlias() {
        for (String alias : new String[] {"spectator", "s", "S", "camera", "c", "C"}) {
            String output = server("join Alex", "join Steve", "tp Steve overworld 1 70 2", "cmd Steve " + alias,
                    "tp Steve the_end 9 9 9", "cmd Steve " + alias, "console " + alias);
            contains(output, "[Steve] game mode spectator", "[Alex] list name of Steve: §8[§eSpectator§8] §7Steve",
                    "[Steve] now at minecraft:overworld 1.0 70.0 2.0\n[Alex] list name of Steve: §8[§eSpectator§8] §7Steve\n[Steve] list name of Steve: §8[§eSpectator§8] §7Steve\n[Steve] game mode survival\n[Alex] list name of Steve: §8[§aOverworld§8] §7Steve",
                    "[Console] Console cannot go into spectator mode!");
        }
    }

    private static boolean slimeChunk(long seed, int x, int z) {
        // ^ binds looser than +, so the whole sum is xored. The products inside each (long) cast
        // are int arithmetic and wrap before widening; changing that changes which chunks count.
        return new Random(seed + (long) (x * x * 4987142) + (long) (x * 5947611) + (long) (z * z) * 4392871L + (long) (z * 389711) ^ 987234911L).nextInt(10) == 0;
    }

    @Test
    void slimeChunkFollowsTheSeed() throws IOException {
        long seed = 42;
        Files.writeString(dir.resolve("server.properties"), "level-seed=" + seed + "\n");
        // Searches eastward from chunk x -20 for the first slime chunk at chunk z -3, then for the
        // first plain chunk after it.
        int slime = -20;
        while (!slimeChunk(seed, slime, -3)) slime++;
        int plain = slime + 1;
        while (slimeChunk(seed, plain, -3)) plain++;
        // Block x slime*16+15 is the last column of that chunk. Block z -33 and -48 both lie in
        // chunk -3, since floor(-33/16) and -48/16 are both -3.
        String output = server("join Steve", "tp Steve overworld " + (slime * 16 + 15) + " 64 -33", "cmd Steve slimechunk",
                "tp Steve overworld " + (plain * 16) + " 64 -48", "cmd Steve sc", "console sc");
        // The console is expected to get the same refusal text the spectator command gives.
        contains(output, "[Steve] §aYou're currently in a slime chunk\n[Steve] now at", "[Steve] §cYou're currently not in a slime chunk",
                "[Console] Console cannot go into spectator mode!");
    }

    @Test
    void tabListShowsTheDimension() throws IOException {
        // survivalfabric:moon is expected to show the Unknown label, and spectator mode replaces
        // the dimension label.
        contains(server("join Steve", "join Alex", "tp Steve the_nether 0 0 0", "tp Steve the_end 0 0 0", "tp Steve survivalfabric:moon 0 0 0",
                        "cmd Steve s", "tp Steve overworld 0 0 0"),
                "[Alex] list name of Steve: §8[§cNether§8] §7Steve", "[Steve] list name of Steve: §8[§dEnd§8] §7Steve",
                "[Alex] list name of Steve: §8[§7Unknown§8] §7Steve", "[Alex] list name of Steve: §8[§eSpectator§8] §7Steve",
                "[Alex] list name of Steve: §8[§aOverworld§8] §7Steve");
        // With the indicator off, the list name is the bare player name.
        contains(serverWith("{\"dimensionIndicatorEnabled\": false}", "join Steve", "tp Steve the_nether 0 0 0"), "[Steve] list name of Steve: Steve\n[Steve] now at");
    }

    @Test
    void joinAndQuitMessages() throws IOException {
        String output = server("join Steve", "join Alex", "leave Alex");
        contains(output, "[Steve] §8[§a+§8] §7Alex", "[Alex] §8[§a+§8] §7Alex", "[Steve] §8[§c-§8] §7Alex");
        output = serverWith("{\"joinMessageEnabled\": false, \"quitMessageEnabled\": false}", "join Steve", "join Alex", "leave Alex");
        // With both messages off, the vanilla texts come through, and Alex must not see a vanilla
        // line for his own join.
        contains(output, "[Steve] §eAlex joined the game", "[Steve] §eAlex left the game");
        assertFalse(output.contains("[Alex] §eAlex joined"), output);
    }

    @Test
    void leavingSpectatorGoesBackInSurvival() {
        // Quitting while a spectator puts Steve back at the saved overworld position in survival,
        // after the quit message.
        contains(server("join Steve", "tp Steve overworld 3 4 5", "cmd Steve c", "tp Steve the_nether 0 0 0", "leave Steve"),
                "[Steve] §8[§c-§8] §7Steve\n[Steve] now at minecraft:overworld 3.0 4.0 5.0\n[Steve] game mode survival");
    }

    @Test
    void chatFormatAndCalculator() throws IOException {
        // The result follows the message: 2+3 ends in =5, 2 + 3 * 4 in " = 14", and 7/2= in 3.5.
        // hello-world and 1/ contain operators but do not evaluate, so they stay as typed. The
        // replace turns §65 into §6=5.
        contains(server("join Steve", "chat Steve hi", "chat Steve 2+3", "chat Steve 2 + 3 * 4", "chat Steve 7/2=", "chat Steve (1+2)*-3",
                        "chat Steve hello-world", "chat Steve 1/"),
                "[Steve] §7Steve§8:§f hi", "§f 2+3§65\n".replace("65", "6=5"), "§f 2 + 3 * 4§6 = 14\n", "§f 7/2=§63.5\n", "§f (1+2)*-3§6=-9\n",
                "§f hello-world\n", "§f 1/\n");
        // With the custom format off, the vanilla chat line still gets the result; with the
        // calculator off too, the line ends after the message.
        contains(serverWith("{\"chatMessageEnabled\": false}", "join Steve", "chat Steve 2+3"), "[Steve] <Steve> 2+3§6=5");
        contains(serverWith("{\"chatMessageEnabled\": false, \"chatCalcEnabled\": false}", "join Steve", "chat Steve 2+3"), "[Steve] <Steve> 2+3\n");
    }

    // Vein miner: coal ore holds one experience, stone needs a pickaxe.

    private static final String[] VEIN = {"join Steve", "place coal_ore 0 0 0", "place coal_ore 1 1 1", "place coal_ore 2 2 2", "place coal_ore 2 3 2",
            "place iron_ore 0 1 0", "place stone 1 0 0"};

    /**
     * The vein layout comes first, then the test's own lines; 7 layout lines and 5 more give 12.
     */
    private String veinServer(String config, String... lines) throws IOException {
        String[] all = new String[VEIN.length + lines.length];
        System.arraycopy(VEIN, 0, all, 0, VEIN.length);
        System.arraycopy(lines, 0, all, VEIN.length, lines.length);
        return serverWith(config, all);
    }

    @Test
    void oreVeinBreaksWholeAndAlone() throws IOException {
        String output = veinServer("{}", "hold Steve iron_pickaxe", "break Steve 0 0 0", "inv Steve", "break Steve 1 0 0", "inv Steve");
        // One pickaxe break yields 4 coal and 4 experience: all four coal ores, linked at corners
        // and along 2 2 2 to 2 3 2, but not the iron ore. The stone then breaks alone as 1
        // cobblestone.
        contains(output, "inventory: 1 minecraft:iron_pickaxe, 4 minecraft:coal; experience 4\n", "inventory: 1 minecraft:iron_pickaxe, 4 minecraft:coal, 1 minecraft:cobblestone; experience 4");
    }

    @Test
    void wrongToolBreaksOneBlock() throws IOException {
        // The axe breaks only 0 0 0 and gives no coal. The pickaxe break at 2 2 2 then takes the
        // three coal ores left, giving 3.
        contains(veinServer("{}", "hold Steve iron_axe", "break Steve 0 0 0", "hold Steve iron_pickaxe", "break Steve 2 2 2", "inv Steve"),
                "inventory: 1 minecraft:iron_pickaxe, 3 minecraft:coal; experience 3");
    }

    @Test
    void trunksWithAxeAndLeavesWithShears() throws IOException {
        // Logs stepping diagonally from 0 1 0 to 1 2 0 still count as one trunk, and the axe
        // leaves the leaves alone. Shears then take both diagonal leaf blocks.
        String output = serverWith("{}", "join Steve", "place oak_log 0 0 0", "place oak_log 0 1 0", "place oak_log 1 2 0", "place oak_leaves 0 3 0",
                "place oak_leaves 1 3 1", "hold Steve iron_axe", "break Steve 0 0 0", "inv Steve", "hold Steve shears", "break Steve 0 3 0", "inv Steve");
        contains(output, "inventory: 1 minecraft:iron_axe, 3 minecraft:oak_log;", "inventory: 1 minecraft:shears, 3 minecraft:oak_log, 2 minecraft:oak_leaves;");
    }

    @Test
    void veinSizeAndAnimationTicks() throws IOException {
        contains(veinServer("{\"maxVeinSize\": 2}", "hold Steve iron_pickaxe", "break Steve 0 0 0", "inv Steve"), "2 minecraft:coal;");
        // With 3 animation ticks, only the start block is mined at once; there are 2 coal after 3
        // ticks and all 4 after 12 more.
        contains(veinServer("{\"veinAnimationTicks\": 3}", "hold Steve iron_pickaxe", "break Steve 0 0 0", "inv Steve", "tick 3", "inv Steve", "tick 12", "inv Steve"),
                "1 minecraft:coal;", "2 minecraft:coal;", "4 minecraft:coal;");
    }

    @Test
    void veinMinerCanBeOffOrTurnedOff() throws IOException {
        // With the feature off at start, or turned off by a console reload while running, a break
        // yields only the one block.
        contains(veinServer("{\"veinMinerEnabled\": false}", "hold Steve iron_pickaxe", "break Steve 0 0 0", "console reloadsurvivalconfig", "inv Steve"), "1 minecraft:coal;");
        contains(veinServer("{}", "hold Steve iron_pickaxe", EDIT + "veinMinerEnabled false", "console reloadsurvivalconfig", "break Steve 0 0 0", "inv Steve"), "1 minecraft:coal;");
    }

    @Test
    void veinDropsReachThePlayerWithoutTelekinesis() throws IOException {
        // Without block telekinesis, the vein's drops still go straight to the inventory and
        // nothing is left on the ground.
        String output = veinServer("{\"blockTelekinesisEnabled\": false}", "hold Steve iron_pickaxe", "break Steve 0 0 0", "inv Steve", "ground");
        contains(output, "4 minecraft:coal; experience 4");
        assertFalse(output.contains("on the ground"), output);
    }

    // Telekinesis

    @Test
    void blockTelekinesis() throws IOException {
        // One string of 35 lines, since Host joins lines with newlines. The 35 stone stacks fill
        // the inventory, so the later coal break must drop on the ground.
        String full = "give Steve stone 64\n".repeat(35);
        String output = serverWith("{\"veinMinerEnabled\": false}", "join Steve", "place diamond_ore 0 0 0", "hold Steve iron_pickaxe damage 6 mending",
                "break Steve 0 0 0", "inv Steve", full + "place coal_ore 1 0 0", "break Steve 1 0 0", "ground");
        contains(output, "inventory: 1 minecraft:iron_pickaxe mending, 1 minecraft:diamond; experience 2", "on the ground: 1 minecraft:coal at 1 0 0");
        output = serverWith("{\"veinMinerEnabled\": false, \"blockTelekinesisEnabled\": false}", "join Steve", "place diamond_ore 0 0 0",
                "hold Steve iron_pickaxe", "break Steve 0 0 0", "inv Steve", "ground");
        // With telekinesis off, the diamond and 5 experience are left at the block.
        contains(output, "inventory: 1 minecraft:iron_pickaxe; experience 0", "on the ground: 1 minecraft:diamond at 0 0 0", "on the ground: 5 experience at 0 0 0");
    }

    @Test
    void entityTelekinesis() throws IOException {
        String output = server("join Steve", "wear Steve iron_pickaxe damage 2 mending", "kill Steve", "inv Steve", "kill", "ground");
        // Drops of the mob Steve kills reach his inventory. The mob killed by the plain kill line
        // leaves its drops, the one expected on the ground line.
        contains(output, "inventory: 2 minecraft:rotten_flesh, worn 1 minecraft:iron_pickaxe mending; experience 4", "on the ground: 2 minecraft:rotten_flesh at 5 64 5");
        // split gives one more piece than there are matches, so this counts the on the ground
        // lines.
        assertEquals(1, output.split("on the ground").length - 1, output);
        // With the feature off, the same kill leaves both the flesh and the 5 experience on the
        // ground.
        contains(serverWith("{\"entityTelekinesisEnabled\": false}", "join Steve", "kill Steve", "inv Steve", "ground"),
                "inventory: ; experience 0", "on the ground: 2 minecraft:rotten_flesh", "on the ground: 5 experience");
    }

    @Test
    void sharedEnderChest() throws IOException {
        // Steve puts 3 diamonds in slot 4, and Alex sees and takes them, then puts 2 coal in the
        // last slot, 53. After the restart Steve sees only that coal, so the file kept the coal
        // and not the taken diamonds.
        String output = serverWith("{\"sharedEnderChestName\": \"Team\"}", "join Steve", "join Alex", "place ender_chest 0 0 0", "hold Steve diamond 3",
                "use Steve 0 0 0", "put Steve 4", "use Alex 0 0 0", "take Alex 4", "inv Alex", "hold Alex coal 2", "put Alex 53", "restart",
                "join Steve", "place ender_chest 0 0 0", "use Steve 0 0 0");
        contains(output, "[Alex] opened Team: 54 slots, slot 4: 3 minecraft:diamond", "[Alex] inventory: 3 minecraft:diamond;",
                "[Steve] opened Team: 54 slots, slot 53: 2 minecraft:coal\n");
        // Both players open a 27-slot chest titled Ender Chest. Alex is not listed, so his click
        // passes to his own ender chest.
        contains(serverWith("{\"sharedEnderChestRows\": 7, \"sharedEnderChestLimitedAccess\": true, \"sharedEnderChestNames\": [\"Steve\"]}",
                "join Steve", "join Alex", "place ender_chest 0 0 0", "use Steve 0 0 0", "use Alex 0 0 0"),
                "[Steve] opened Ender Chest: 27 slots", "[Alex] opened Ender Chest: 27 slots");
    }

    @Test
    void taskThatSchedulesItselfAgainRunsAgain() {
        Scheduler scheduler = Scheduler.initialize();
        int[] runs = {0};
        scheduler.scheduleTask(new Runnable() {
            public void run() {
                // Reschedules itself from inside its own run until it has run 3 times.
                if (++runs[0] < 3) scheduler.scheduleTask(this);
            }
        });
        // Five ticks are more than the 3 runs need; a null server is passed because the task does
        // not use one.
        for (int tick = 0; tick < 5; tick++) ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(null);
        // Exactly 3 runs show that a task scheduled during a run is run again, and that it stops
        // once it no longer reschedules itself.
        assertEquals(3, runs[0]);
    }
}
