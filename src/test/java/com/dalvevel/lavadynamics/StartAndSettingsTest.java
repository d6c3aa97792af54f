/*
 * Tests server start-up, the config file and the lava_dynamics settings command. Each test may
 * write config/lavadynamics-common.toml in the fixture's temporary folder before start(), then
 * checks the replies to console lines through run(), or through refusal() for lines that must
 * fail. restart() reuses the same folder, so the saved file is the only way settings survive a
 * restart. The tests that edit the file while the server runs depend on the server seeing the
 * change within the ticks they give it.
 */
package com.dalvevel.lavadynamics;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvevel.lavadynamics.volcano.LavaCooling;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.material.Fluids;
import org.junit.jupiter.api.Test;
import standin.HostActions;

/** The start, the config file and the /lava_dynamics settings commands (issue 6). */
class StartAndSettingsTest extends ServerFixture {
    /**
     * The trailing space lets LD + name form a whole command line.
     */
    private static final String LD = "lava_dynamics ";

    /**
     * Resolved on each call, so the path can be used before the server first starts and after a
     * restart.
     */
    private Path config() {
        return folder.resolve("config/lavadynamics-common.toml");
    }

    private void writeConfig(String toml) throws Exception {
        // The directories are created first because a test can write the file before the server
        // has ever run.
        Files.createDirectories(config().getParent());
        Files.writeString(config(), toml);
    }

    /** The one reply of a line that must fail: its text, checked to be red. */
    private String refusal(String line) {
        // A failing line must answer with exactly one red reply; its text is returned so the
        // caller can compare it.
        List<Component> r = server.runCommand(line);
        assertEquals(1, r.size(), line);
        assertEquals(ChatFormatting.RED, r.get(0).getColor(), line);
        return r.get(0).getString();
    }

    @Test
    void oldConfigIsMigratedAtStart() throws Exception {
        // Old layout: chance under [volcanoes], failChance with the gash and spike weights,
        // ridgeVentMax, and both the old and the new harder-nether keys.
        writeConfig("[volcanoes]\nchance = 7.5\n[failures]\nfailChance = 20\nfailGashWeight = 3\nfailSpikeWeight = 1\n"
                + "[ridge]\nridgeVentMax = 9\n[harderNether]\nhardNetherEnabled = true\nharderNetherEnabled = false\n");
        start();
        String file = Files.readString(config());
        // (?s) lets .* match across line breaks, so the new section header and the renamed key can
        // be lines apart.
        assertTrue(file.matches("(?s).*\\[naturalVolcanoes].*eruptionChancePercent = 7.5.*"), file);
        assertFalse(file.contains("[volcanoes]") || file.contains("failChance"), file);
        // The file as it was before migration is kept as a backup beside the config.
        assertTrue(Files.readString(config().resolveSibling("lavadynamics-common.toml.pre-8.0.9.13.bak")).contains("chance = 7.5"));
        assertEquals(List.of("eruptionChancePercent = 7.5"), run(LD + "eruptionChancePercent"));
        // failChance 20 split 3:1 becomes gash 15 / spike 5, the cone gets 100 - 20 - 3 (ridge default)
        assertEquals(List.of("gashSpawnWeight = 15"), run(LD + "gashSpawnWeight"));
        assertEquals(List.of("spikeSpawnWeight = 5"), run(LD + "spikeSpawnWeight"));
        // 77 = 100 - 15 - 5 - 3: the cone takes what the two failure styles and the ridge leave.
        assertEquals(List.of("coneSpawnWeight = 77"), run(LD + "coneSpawnWeight"));
        assertEquals(List.of("ridgeConeCountMax = 5"), run(LD + "ridgeConeCountMax")); // clamped to 3..5
        // the value already under the new name wins over the old key
        assertEquals(List.of("harderNetherEnabled = false"), run(LD + "harderNetherEnabled"));
    }

    @Test
    void currentConfigIsNotMigrated() throws Exception {
        // smelting.smeltDelayTicks kept its name: listed as a rename pair, yet not an old key
        writeConfig("[smelting]\nsmeltDelayTicks = 50\n");
        start();
        // No backup file means no migration ran.
        assertFalse(Files.exists(config().resolveSibling("lavadynamics-common.toml.pre-8.0.9.13.bak")));
        assertEquals(List.of("smeltDelayTicks = 50"), run(LD + "smeltDelayTicks"));
    }

    @Test
    void usageListAndQuery() {
        start();
        // The bare command answers with its usage.
        assertTrue(run("lava_dynamics").get(0).startsWith("Usage: /lava_dynamics list"));
        List<String> list = run(LD + "list");
        // 118 settings, one line each, all in the form name = value.
        assertEquals(118, list.size());
        assertTrue(list.stream().allMatch(l -> l.matches("\\w+ = .+")), list.toString());
        // List values are printed in brackets, without quotes.
        assertTrue(list.contains("neverSmeltModIds = [biomesoplenty]"));
        assertEquals(List.of("checksPerChunk = 3"), run(LD + "checksPerChunk"));
        assertEquals(List.of("neverSmeltModIds = [biomesoplenty]"), run(LD + "neverSmeltModIds list"));
        // An unknown name is refused by the command parser, before any setting code runs.
        assertTrue(refusal(LD + "nope").startsWith("Incorrect argument for command"));
        // gamemasters only: for a player who is not an operator the command does not exist
        ServerPlayer p = HostActions.addPlayer(server.overworld(), "p", 0, 80, 0, 0, 0, GameType.SURVIVAL);
        // The int argument is the permission level the line runs with; at 0 the only answer is one
        // red reply.
        List<Component> r = server.runCommand(p, 0, LD + "list");
        assertEquals(1, r.size());
        assertEquals(ChatFormatting.RED, r.get(0).getColor());
    }

    @Test
    void chatBoxSuggestions() {
        start();
        ServerPlayer op = HostActions.addPlayer(server.overworld(), "op", 0, 80, 0, 0, 0, GameType.CREATIVE);
        // The second argument is the permission level; 2 is enough for the command to be
        // suggested.
        assertTrue(HostActions.suggest(op, 2, "lava_").contains("lava_dynamics"));
        // Suggestions are filtered by the typed prefix and sorted, so chunk c gives the three
        // subcommands that start with c.
        assertEquals(List.of("check", "clear", "clearloaded"), HostActions.suggest(op, 2, LD + "chunk c"));
        assertEquals(List.of("false", "true"), HostActions.suggest(op, 2, LD + "debugLogging "));
        assertEquals(List.of("auto", "molten", "solid"), HostActions.suggest(op, 2, LD + "buildMode "));
        run(LD + "neverSmeltModIds add create");
        // del suggests the current entries, so create appears after it is added and is gone again
        // once removed.
        assertEquals(List.of("biomesoplenty", "create"), HostActions.suggest(op, 2, LD + "neverSmeltModIds del "));
        run(LD + "neverSmeltModIds del create");
        assertEquals(List.of("biomesoplenty"), HostActions.suggest(op, 2, LD + "neverSmeltModIds del "));
        // a player who is not a gamemaster is offered no lava_dynamics at all
        ServerPlayer p = HostActions.addPlayer(server.overworld(), "p", 0, 80, 0, 0, 0, GameType.SURVIVAL);
        assertFalse(HostActions.suggest(p, 0, "lava_").contains("lava_dynamics"));
        assertEquals(List.of(), HostActions.suggest(p, 0, LD + "debugLogging "));
    }

    @Test
    void setSaveAndRestart() throws Exception {
        start();
        // A valid set answers once and writes the file straight away.
        assertEquals(List.of("checksPerChunk set to 5 and saved to lavadynamics-common.toml"), run(LD + "checksPerChunk 5"));
        // Each kind of setting has its own refusal: a range for numbers, true or false for
        // switches, and a known value for choices.
        assertEquals("Invalid value for checksPerChunk: must be between 1 and 1000", refusal(LD + "checksPerChunk 0"));
        assertEquals("Invalid value for debugLogging: expected true or false", refusal(LD + "debugLogging maybe"));
        assertEquals("Invalid value for buildMode: unknown value 'x'", refusal(LD + "buildMode x"));
        assertEquals("Invalid value for eruptionChancePercent: must be between 0.0 and 100.0",
                refusal(LD + "eruptionChancePercent 100.5"));
        // SOLID and on are accepted; the values read back after the restart show them stored as
        // solid and true.
        run(LD + "buildMode SOLID");
        run(LD + "harderNetherEnabled on");
        run(LD + "eruptionChancePercent 12.5");
        run(LD + "neverSmeltModIds add create");
        assertEquals("create is already in neverSmeltModIds", refusal(LD + "neverSmeltModIds add create"));
        assertEquals("nope is not in neverSmeltModIds", refusal(LD + "neverSmeltModIds del nope"));
        // An entry of 257 characters is refused as a bad entry.
        assertEquals("Invalid value for neverSmeltModIds: bad entry", refusal(LD + "neverSmeltModIds add " + "m".repeat(257)));
        run(LD + "oceanBiomes add minecraft:river");
        // reset puts back the default list, so the river added just before is dropped.
        run(LD + "oceanBiomes reset");
        // Removing the only default entry leaves an empty list, which is saved as empty.
        run(LD + "naturalVolcanoDimensions del minecraft:overworld");
        String file = Files.readString(config());
        // Choice values are written in lower case and quoted, and lists as quoted TOML arrays.
        assertTrue(file.contains("checksPerChunk = 5") && file.contains("buildMode = \"solid\"")
                && file.contains("neverSmeltModIds = [\"biomesoplenty\", \"create\"]"), file);
        // The server starts again from the same folder, so the values below come only from the
        // saved file.
        restart();
        assertEquals(List.of("checksPerChunk = 5"), run(LD + "checksPerChunk"));
        assertEquals(List.of("buildMode = solid"), run(LD + "buildMode"));
        assertEquals(List.of("harderNetherEnabled = true"), run(LD + "harderNetherEnabled"));
        assertEquals(List.of("eruptionChancePercent = 12.5"), run(LD + "eruptionChancePercent"));
        assertEquals(List.of("neverSmeltModIds = [biomesoplenty, create]"), run(LD + "neverSmeltModIds"));
        assertEquals(List.of("oceanBiomes = [#minecraft:is_ocean]"), run(LD + "oceanBiomes"));
        assertEquals(List.of("naturalVolcanoDimensions = []"), run(LD + "naturalVolcanoDimensions"));
    }

    @Test
    void editingTheFileWhileRunningReloads() throws Exception {
        start();
        // Before the edit the overworld allows natural volcanoes, so the check runs.
        assertTrue(run(LD + "chunk check").get(0).startsWith("Check of chunk [0, 0]"));
        String file = Files.readString(config());
        // Each replace must match a default line exactly; if a default changes, the text stays as
        // it was and the asserts below fail.
        writeConfig(file.replace("checksPerChunk = 3", "checksPerChunk = 7")
                .replace("maxEruptionsAtOnce = 2", "maxEruptionsAtOnce = 99")
                .replace("naturalVolcanoDimensions = [\"minecraft:overworld\"]", "naturalVolcanoDimensions = [\"minecraft:the_end\"]"));
        // 20 ticks give the server time to notice the changed file and reload it.
        server.tick(20);
        assertEquals(List.of("checksPerChunk = 7"), run(LD + "checksPerChunk"));
        assertEquals(List.of("maxEruptionsAtOnce = 16"), run(LD + "maxEruptionsAtOnce")); // out of spec: corrected
        // the rebuilt dimension list no longer holds the overworld
        assertEquals("Natural volcanoes cannot start in minecraft:overworld", refusal(LD + "chunk check"));
    }

    @Test
    void startLogsSummaryStopCoolsLavaAndForgetsChunks() throws Exception {
        // The start-up summary is written to standard error, so that stream is captured during
        // start(), and finally puts it back even if start fails.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            start();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Natural volcanoes enabled: dimensions [minecraft:overworld], chance 4.0% per check"), log.toString());
        run(LD + "buildMode molten");
        // The cone is started 10 blocks along z from the console position, with molten mode set
        // just before so its lava is left flowing.
        run("spawnvolcano ~ ~ ~10 cone");
        // 242 = 2 x 121 chunks: the spawn area plus the area loaded around this far player; after
        // the restart the player is gone and only the spawn area's 121 are tracked.
        HostActions.addPlayer(server.overworld(), "far", 1000, 80, 1000, 0, 0, GameType.SURVIVAL);
        server.tick(40);
        assertEquals("Eruptions: 1 active, 0 finished, 242 tracked loaded chunks", run(LD + "eruptions").get(0));
        // Positions waiting in the cooling queue; while the server runs, every one of them is
        // still flowing lava.
        List<BlockPos> molten = LavaCooling.get(server.overworld()).queue.stream().map(LavaCooling.Entry::pos).toList();
        assertFalse(molten.isEmpty());
        assertTrue(molten.stream().allMatch(p -> server.overworld().getFluidState(p).is(Fluids.FLOWING_LAVA)));
        // Stopping the server changes every queued position, so no flowing lava is left in the
        // saved world.
        server.stop();
        assertTrue(molten.stream().noneMatch(p -> server.overworld().getFluidState(p).is(Fluids.FLOWING_LAVA)));
        // The eruption is still active after the start, so it was restored from saved data.
        start();
        assertEquals("Eruptions: 1 active, 0 finished, 121 tracked loaded chunks", run(LD + "eruptions").get(0));
    }
}
