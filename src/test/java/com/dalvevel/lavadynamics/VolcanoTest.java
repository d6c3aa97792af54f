/*
 * Tests volcano eruptions, the spawnvolcano command and the lava_dynamics chunk, pockets,
 * eruptions and effect subcommands, each on a freshly started server. The helpers wrap command
 * replies: ld and expect read the first reply line, set asserts that each setting was accepted,
 * and state picks the chunk state line out of chunk info. Progress is read from the overworld's
 * VolcanoSavedData, whose active and finished lists the tests watch, and finish() ticks until
 * active is empty. WorldGen.lavaPool checks lava pockets on its own from the world seed, so a test
 * can confirm that a vent sits over one.
 */
package com.dalvevel.lavadynamics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvevel.lavadynamics.volcano.Finished;
import com.dalvevel.lavadynamics.volcano.Volcano;
import com.dalvevel.lavadynamics.volcano.VolcanoSavedData;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import standin.HostActions;
import standin.WorldGen;

class VolcanoTest extends ServerFixture {
    static final String LD = "lava_dynamics ";

    private String ld(String args) {
        // Only the first reply line; tests that need more lines call run directly.
        return run(LD + args).get(0);
    }

    private static void begins(String prefix, String actual) {
        assertTrue(actual.startsWith(prefix), actual);
    }

    private void expect(String line, String prefix) {
        begins(prefix, run(line).get(0));
    }

    private void set(String... settings) {
        // Every setting must be answered with " set to "; a refused one fails the test at once,
        // with the setting text as the message.
        for (String s : settings) assertTrue(ld(s).contains(" set to "), s);
    }

    /** Small cones: no flank vents or giants, so footprints fit in the chunks loaded around spawn. */
    private void startSmall() {
        start();
        set("largestVolcanoRadius 12", "shapeVariance 0", "coneMaxHeight 12");
    }

    private VolcanoSavedData data() {
        return VolcanoSavedData.get(server.overworld());
    }

    private void finish() {
        // At most 100 rounds of 20 ticks, 2000 ticks in all, before the assert gives up.
        for (int i = 0; i < 100 && !data().active.isEmpty(); i++) server.tick(20);
        assertTrue(data().active.isEmpty());
    }

    private String state(String pos) {
        // orElseThrow fails the test if chunk info prints no state line.
        return run(LD + "chunk info " + pos).stream().filter(l -> l.contains(" chunk state: ")).findFirst().orElseThrow();
    }

    private String as(ServerPlayer p, String line) {
        return server.runCommand(p, line).get(0).getString();
    }

    private ServerPlayer player(ServerLevel level, double x, double y, double z) {
        // The name is built from x, so players added at different x get different names.
        return HostActions.addPlayer(level, "p" + x, x, y, z, 0, 0, GameType.CREATIVE);
    }

    private int height(int x, int z) {
        return server.overworld().getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
    }

    private boolean pool(int x, int z) {
        // >> 4 turns block coordinates into chunk coordinates and rounds negative values down: -13
        // >> 4 is -1.
        return WorldGen.lavaPool(server.overworld().getSeed(), x >> 4, z >> 4) != null;
    }

    @Test
    void naturalVolcanoStartsInPocketChunksOnly() {
        start();
        server.overworld().setBlock(new BlockPos(13, 70, -13), Blocks.CHEST.defaultBlockState(), 3);
        set("naturalVolcanoesEnabled false", "eruptionChancePercent 100", "ticksBetweenChunkChecks 20", "largestVolcanoRadius 12");
        // With natural volcanoes off, nothing starts even at 100% chance, and the chunk stays
        // eligible.
        server.tick(60);
        assertTrue(data().active.isEmpty());
        assertTrue(state("13 70 -13").endsWith(" eligible"));
        set("naturalVolcanoesEnabled true");
        // Once they are on, a volcano starts within 60 ticks over a chunk with a lava pocket,
        // while the chunk at 13 -13, which has none, is ruled out.
        server.tick(60);
        Volcano v = data().active.get(0);
        assertTrue(pool(v.x, v.z));
        assertEquals("[BLOCK] chunk state: volcano", state(v.x + " 70 " + v.z));
        begins("[BLOCK] chunk state: ruled_out", state("13 70 -13"));
    }

    @Test
    void eruptionBuildsConeAndOceanVolcano() {
        startSmall();
        // Ground heights at the vent (0, 10), 8 blocks east on the future slope, and 30 blocks
        // each way, outside the 12-block radius.
        int g0 = height(0, 10), g8 = height(8, 10), edgeW = height(-30, 10), edgeE = height(30, 10);
        BlockPos sea = new BlockPos(-60, 61, -20);
        assertTrue(server.overworld().getBlockState(sea).is(Blocks.WATER));
        expect("spawnvolcano ~ ~ ~10 cone", "Volcano started at 0 74 10: style cone, height ");
        // The player's -55.5 and -19.5 round down to block -56 -20, and the vent is placed at Y
        // 60, below the water surface at 61.
        begins("Volcano started at -56 60 -20: style ocean", as(player(server.overworld(), -55.5, 63, -19.5), "spawnvolcano ~ ~ ~ ocean"));
        List<String> list = run(LD + "eruptions");
        begins("Eruptions: 2 active, 0 finished", list.get(0));
        // A header, then one line per active volcano; right after it was spawned, the cone is
        // still rising.
        begins("- 0 74 10  cone  rising  head ", list.get(1));
        finish();
        expect(LD + "eruptions", "Eruptions: 0 active, 2 finished");
        // a rim well above the old ground, a lower slope, the land beyond the footprint untouched
        Finished cone = data().finished.stream().filter(f -> f.x == 0).findFirst().orElseThrow();
        // The rim is the taller of the two columns just outside the caldera radius, east and west
        // of the vent.
        int rim = Math.max(height(cone.calderaR + 1, 10), height(-cone.calderaR - 1, 10));
        // The rim is at least 4 above the old ground, and the slope at x 8 rose but stays below
        // the rim.
        assertTrue(rim >= g0 + 4 && height(8, 10) > g8 && height(8, 10) < rim);
        assertTrue(height(-30, 10) == edgeW && height(30, 10) == edgeE);
        // the caldera holds lava below the rim
        assertTrue(cone.poolY > g0 && cone.poolY < rim);
        assertTrue(server.overworld().getBlockState(new BlockPos(0, cone.poolY, 10)).is(Blocks.LAVA));
        // the ocean volcano rose from the sea floor through the water
        assertTrue(server.overworld().getBlockState(sea).isSolid());
    }

    @Test
    void coreBlockedAtGroundEndsEruption() {
        startSmall();
        // The chest replaces the top ground block under 10 10, one below the heightmap value, so
        // the core meets it at ground level.
        BlockPos chest = new BlockPos(10, height(10, 10) - 1, 10);
        server.overworld().setBlock(chest, Blocks.CHEST.defaultBlockState(), 3);
        expect("spawnvolcano 10 ~ 10 cone", "Volcano started at 10 ");
        finish();
        // The chest is still there, so the eruption ended rather than breaking through it.
        assertTrue(server.overworld().getBlockState(chest).is(Blocks.CHEST));
    }

    @Test
    void spawnVolcanoForms() {
        startSmall();
        // With no arguments the vent is at the console position; the pattern accepts any style,
        // height and radius.
        assertTrue(run("spawnvolcano").get(0).matches("Volcano started at 0 74 0: style \\w+, height \\d+, radius \\d+"));
        // x 1000 is outside the loaded chunks, while 91 91 is loaded but the chunks around it are
        // not.
        expect("spawnvolcano 1000 70 0", "That position is not loaded");
        expect("spawnvolcano 91 70 91 cone", "Could not start a volcano: the chunks around 91 91 are not loaded");
        // real: the vent moves to the pocket nearby and the core starts in it
        expect("spawnvolcano 40 70 40 spike real", "Volcano started at 40 68 41: style spike");
        Volcano spike = data().active.get(1);
        assertTrue(spike.headY >= -29 && spike.headY <= -9 && pool(spike.x, spike.z));
        set("lavaPocketMinSources 19");
        assertEquals("No lava pocket nearby, so the core starts deep, at Y -29", run("spawnvolcano -40 70 -40 ridge real").get(1));
        finish();
        // the spike stands as a needle over the ground around it
        int needle = 0;
        // The highest ground within 2 blocks of the spike must be at least 10 above its base,
        // while 8 blocks east it is at most 3 above.
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++) needle = Math.max(needle, height(spike.x + dx, spike.z + dz));
        assertTrue(needle >= spike.baseY + 10 && height(spike.x + 8, spike.z) <= spike.baseY + 3, "needle " + needle);
    }

    @Test
    void chunkCommands() {
        startSmall();
        expect(LD + "chunk info 1000 70 0", "That position is not loaded");
        List<String> info = run(LD + "chunk");
        assertEquals("Chunk [0, 0] in minecraft:overworld:", info.get(0));
        // 13 lines: the header, 11 checks each marked [ok] or [BLOCK], and a last line that is not
        // checked here.
        assertTrue(info.size() == 13 && info.subList(1, 12).stream().allMatch(l -> l.startsWith("[ok]    ") || l.startsWith("[BLOCK] ")));
        begins("[ok]    lava pocket: found at ", info.get(10));
        expect(LD + "chunk ruleout", "Chunk [0, 0] is ruled out for good");
        // A ruled-out chunk is refused before any pocket or chance check.
        expect(LD + "chunk check", "Check of chunk [0, 0]: NOT_ELIGIBLE (RULED_OUT)");
        expect(LD + "chunk clear 5 70 5", "Chunk [0, 0] is eligible again and will be checked within a few seconds");
        set("eruptionChancePercent 0");
        // At 0% the first two checks fail the roll, the third reports OUT_OF_CHECKS, and after
        // that the chunk is ruled out.
        for (int i = 0; i < 2; i++) expect(LD + "chunk check", "Check of chunk [0, 0]: CHANCE_FAILED (pocket at ");
        expect(LD + "chunk check", "Check of chunk [0, 0]: OUT_OF_CHECKS");
        begins("[BLOCK] chunk state: ruled_out", state("0 70 0"));
        expect(LD + "chunk check 13 70 -13", "Check of chunk [0, -1]: NO_POCKET");
        // clearloaded frees all 121 loaded chunks; once a volcano has started in [0, 0], that
        // chunk is left out, leaving 120.
        expect(LD + "chunk clearloaded", "121 loaded chunks are eligible again");
        set("eruptionChancePercent 100");
        expect(LD + "chunk check", "Check of chunk [0, 0]: STARTED (volcano started at ");
        expect(LD + "chunk clearloaded", "120 loaded chunks are eligible again");
        // The player in the nether is refused, because the nether is not a natural volcano
        // dimension.
        assertEquals("Natural volcanoes cannot start in minecraft:the_nether", as(player(server.nether(), 0.5, 64, 0.5), LD + "chunk check"));
    }

    @Test
    void pocketsListing() {
        start();
        ServerLevel level = server.overworld();
        int pools = 0;
        // Counts pocket chunks over x and z -80 to 95, the same 11 x 11 = 121 chunks the command
        // scans.
        for (int x = -80; x < 96; x += 16)
            for (int z = -80; z < 96; z += 16) if (pool(x, z)) pools++;
        List<String> pockets = run(LD + "pockets");
        assertEquals("Scanned 121 chunks, found " + pools + " lava pockets between Y -29 and Y -9:", pockets.get(0));
        // Ten pocket lines follow the header.
        assertEquals(11, pockets.size());
        // each line: the top source of a pocket, its distance, nearest first
        long last = 0;
        for (String l : pockets.subList(1, 11)) {
            // Words are split on runs of spaces; 1 to 3 are x y z, and 4 is the horizontal
            // distance from 0 0, rounded, so x 3, z 4 gives 5.
            String[] w = l.split(" +");
            long d = Long.parseLong(w[4]);
            assertTrue(d >= last && d == Math.round(Math.hypot(Integer.parseInt(w[1]), Integer.parseInt(w[3]))), l);
            assertTrue(level.getBlockState(new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]))).is(Blocks.LAVA));
            last = d;
        }
        set("lavaPocketMinSources 19");
        assertEquals(List.of("No lava pocket found nearby"), run(LD + "pockets"));
    }

    @Test
    void laterActivity() {
        startSmall();
        set("laterActivityCooldownTicks 20", "laterActivityChancePercent 0");
        ServerLevel level = server.overworld();
        // The volcano is started at this player, 300 blocks east of spawn.
        ServerPlayer far = player(level, 300.5, 80, 0.5);
        as(far, "spawnvolcano ~ ~ ~ cone");
        finish();
        Finished f = data().finished.get(0);
        // the operator at spawn is 300 blocks away
        expect(LD + "effect rumble", "No finished volcano within 256 blocks");
        // recorded() is read as a list of text lines; the lines after mark come from the command
        // that follows.
        int mark = level.recorded().size();
        assertEquals("Ran rumble at the volcano at 300 0", as(far, LD + "effect rumble"));
        // The rumble plays at the column centre, 300.5 0.5, one block above the summit, at volume
        // 4.
        String rumble = "sound minecraft:ambient.basalt_deltas.additions 300.5 " + (f.summitY + 1) + ".0 0.5 volume 4.0";
        begins(rumble, level.recorded().get(mark));
        // erupt: a blast over the summit, bombs, and the emptied pool filled again
        BlockPos pool = new BlockPos(f.x, f.poolY, f.z);
        // Emptying the pool first shows that erupt refills it with a lava source.
        level.setBlock(pool, Blocks.AIR.defaultBlockState(), 3);
        // The blast is two blocks above the summit, with power 3.
        String blast = "explosion 300.5 " + (f.summitY + 2) + ".0 0.5 power 3.0";
        assertEquals("Ran erupt at the volcano at 300 0", as(far, LD + "effect erupt"));
        assertTrue(level.recorded().contains(blast + " none fire"));
        assertFalse(level.getEntitiesOfClass(FallingBlockEntity.class, new AABB(pool).inflate(12), e -> true).isEmpty());
        assertTrue(level.getBlockState(pool).getFluidState().isSource());
        set("disabledLaterActivity add rumble");
        assertEquals("The rumble effect is turned off (disabledLaterActivity)", as(far, LD + "effect rumble"));
        // the effects also come by themselves, one per cooldown
        set("disabledLaterActivity reset", "laterActivityChancePercent 100");
        mark = level.recorded().size();
        server.tick(60);
        // In 60 ticks, with a 20-tick cooldown and 100% chance, at least two rumble or blast lines
        // appear.
        assertTrue(level.recorded().subList(mark, level.recorded().size()).stream().filter(l -> l.startsWith(rumble) || l.startsWith(blast)).count() >= 2);
    }

    @Test
    void eruptionResumesAfterRestart() {
        startSmall();
        run("spawnvolcano ~ ~ ~10 cone");
        finish();
        // This chunk is ruled out before the restart, to show that its state is saved.
        ld("chunk ruleout 40 70 40");
        run("spawnvolcano 40 70 -40 cone");
        // After 40 ticks the second cone is still building, so it is active when the server stops.
        server.tick(40);
        List<String> before = run(LD + "eruptions");
        begins("- 40 73 -40  cone  building", before.get(1));
        restart();
        // The listing after the restart matches line for line, so eruption progress is restored
        // from saved data.
        assertEquals(before, run(LD + "eruptions"));
        begins("[BLOCK] chunk state: ruled_out", state("40 70 40"));
        assertEquals("[BLOCK] chunk state: volcano", state("0 70 10"));
        finish();
        expect(LD + "eruptions", "Eruptions: 0 active, 2 finished");
    }
}
