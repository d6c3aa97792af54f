package com.dalvevel.lavadynamics.volcano;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.config.Lists;
import com.dalvevel.lavadynamics.data.ModAttachments;
import com.dalvevel.lavadynamics.data.VolcanoChunkData;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongArrayList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.SectionPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * Drives natural volcano spawning: every loaded chunk of an enabled dimension is checked
 * on a randomized timer. A check looks for a lava pocket in the chunk and, if one is
 * found, rolls the eruption chance. Also ticks running eruptions and the post-generation
 * effects of finished volcanoes.
 */
public final class VolcanoManager {

    /**
     * Loaded chunks of one dimension with O(1) add and remove; remove moves the last
     * entry into the freed slot so the list never shifts.
     */
    private static final class Tracked {
        final LongArrayList chunks = new LongArrayList();
        final Long2IntOpenHashMap index = new Long2IntOpenHashMap();
        int cursor;

        Tracked() {
            // Slot 0 is a valid position, so absent keys must read as -1; without this, get and
            // remove would return 0 for unknown chunks and corrupt the swap in remove.
            index.defaultReturnValue(-1);
        }

        void add(long pos) {
            if (index.get(pos) >= 0)
                return;
            index.put(pos, chunks.size());
            chunks.add(pos);
        }

        void remove(long pos) {
            int i = index.remove(pos);
            if (i < 0)
                return;
            int last = chunks.size() - 1;
            long moved = chunks.getLong(last);
            chunks.set(i, moved);
            chunks.removeLong(last);
            // When the removed entry was already last, the set and remove above touch the same
            // slot and moved is the removed key itself, so it must not go back into the index.
            if (i != last)
                index.put(moved, i);
        }
    }

    private static final Map<ResourceKey<Level>, Tracked> TRACKED = new HashMap<>();

    private VolcanoManager() {
    }

    public static void onChunkLoad(ChunkEvent.Load e) {
        // Only full LevelChunks are tracked; other chunk types raised by the load event are
        // ignored.
        if (e.getLevel() instanceof ServerLevel level && e.getChunk() instanceof LevelChunk chunk) {
            TRACKED.computeIfAbsent(level.dimension(), k -> new Tracked()).add(chunk.getPos().pack());
        }
    }

    public static void onChunkUnload(ChunkEvent.Unload e) {
        if (e.getLevel() instanceof ServerLevel level) {
            Tracked t = TRACKED.get(level.dimension());
            if (t != null)
                t.remove(e.getChunk().getPos().pack());
        }
    }

    public static void onLevelUnload(LevelEvent.Unload e) {
        if (e.getLevel() instanceof ServerLevel level) {
            // Cooling is finalized while the level is still loaded, before its tracking is
            // dropped.
            LavaCooling.finalizeLoaded(level);
            TRACKED.remove(level.dimension());
        }
    }

    public static void onServerStopping(ServerStoppingEvent e) {
        LavaCooling.finalizeAll(e.getServer());
    }

    public static void clearAll() {
        TRACKED.clear();
    }

    public static void onLevelTick(LevelTickEvent.Post e) {
        if (!(e.getLevel() instanceof ServerLevel level) || !LDConfig.SPEC.isLoaded())
            return;
        VolcanoSavedData data = VolcanoSavedData.get(level);
        RisingEffects.beginTick();
        LavaCooling.tick(level);
        // Eruptions are ticked before checks run, so eruptions that finished this tick are already
        // out of data.active when the active cap is read.
        tickEruptions(level, data);
        tickEffects(level, data);
        if (LDConfig.VOLCANOES_ENABLED.get() && Lists.volcanoDim(level))
            runChecks(level, data);
    }

    private static void tickEruptions(ServerLevel level, VolcanoSavedData data) {
        if (data.active.isEmpty())
            return;
        // Iterates a copy because finished eruptions are removed from data.active inside the loop.
        for (Volcano v : new ArrayList<>(data.active)) {
            Finished done;
            try {
                done = Eruptions.tick(level, v, data);
            } catch (RuntimeException ex) {
                // A failing eruption is stopped and finished so it cannot fail again every tick.
                LavaDynamics.LOG.error("Eruption at {},{} failed and was stopped", v.x, v.z, ex);
                // Long.MAX_VALUE as nextEffect means tickEffects always skips this volcano, so a
                // failed eruption never gets post-generation effects. poolY is set to summitY.
                done = new Finished(v.x, v.z, v.summitY, v.calderaR, v.summitY, Long.MAX_VALUE);
            }
            if (done != null) {
                data.active.remove(v);
                data.finished.add(done);
                data.setDirty();
                LavaDynamics.LOG.info("Volcano at {} {} finished: summit Y {}, lava pool at Y {}",
                        v.x, v.z, done.summitY, done.poolY);
            }
        }
    }

    private static void tickEffects(ServerLevel level, VolcanoSavedData data) {
        if (!LDConfig.POSTGEN.get() || data.finished.isEmpty())
            return;
        long now = level.getGameTime();
        RandomSource random = level.getRandom();
        for (Finished f : data.finished) {
            if (f.nextEffect > now)
                continue;
            // Only a loaded vent chunk starts the cooldown, so the effect fires soon after the
            // chunk loads again.
            if (level.getChunkSource().getChunkNow(f.x >> 4, f.z >> 4) == null)
                continue; // unloaded: the cooldown does not start
            // The cooldown starts before the chance roll, so a failed roll also waits a full
            // cooldown before the next try.
            f.nextEffect = now + LDConfig.POSTGEN_COOLDOWN.get();
            data.setDirty();
            if (random.nextDouble() * 100.0 >= LDConfig.POSTGEN_CHANCE.get())
                continue;
            // One roll in three picks an eruption; the rest are rumbles.
            runEffect(level, f, random.nextInt(3) == 0 ? "erupt" : "rumble");
        }
    }

    /** Runs one named post-generation effect at a finished volcano. Returns false when the
     * effect is not allowed. */
    public static boolean runEffect(ServerLevel level, Finished f, String name) {
        if (!Lists.effectAllowed(name))
            return false;
        if (name.equals("erupt"))
            Eruptions.reErupt(level, f);
        else
            Eruptions.rumble(level, f.x, f.summitY + 1, f.z, 2.0f);
        LavaDynamics.debug("Post-gen effect {} at {},{}", name, f.x, f.z);
        return true;
    }

    // ---------------------------------------------------------------- checks

    private static void runChecks(ServerLevel level, VolcanoSavedData data) {
        Tracked t = TRACKED.get(level.dimension());
        if (t == null || t.chunks.isEmpty())
            return;

        int size = t.chunks.size();
        // Chunks without a timer yet get their first one outside the budget.
        for (int i = 0; i < size; i++) {
            long pos = t.chunks.getLong(i);
            LevelChunk chunk =
                    level.getChunkSource().getChunkNow(ChunkPos.getX(pos),
                            ChunkPos.getZ(pos));
            if (chunk == null)
                continue;
            VolcanoChunkData d = chunk.getData(ModAttachments.VOLCANO_CHUNK);
            if (d.state == VolcanoChunkData.State.ELIGIBLE && d.nextCheck == 0L) {
                Outcome o = check(level, chunk, data, false);
                // NOT_DUE and NOT_ELIGIBLE are left out of the log because they would fire for
                // most chunks on every pass.
                if (o.code != Code.NOT_DUE && o.code != Code.NOT_ELIGIBLE)
                    LavaDynamics.debug("Chunk {} [{}]: {}", chunk.getPos(), o.code, o.detail);
            }
        }
        int budget = LDConfig.CHUNKS_PER_TICK.get();
        int seen = 0; // each chunk is examined at most once per tick
        // The seen bound stops a small list from being walked twice in one tick when the budget
        // exceeds the number of chunks.
        while (budget > 0 && seen < size) {
            // Removals shrink the list under the cursor, so it is wrapped here rather than after
            // the increment; the cursor keeps its place across ticks so the budget walks the whole
            // list round-robin.
            if (t.cursor >= t.chunks.size())
                t.cursor = 0;
            long pos = t.chunks.getLong(t.cursor++);
            seen++;
            LevelChunk chunk =
                    level.getChunkSource().getChunkNow(ChunkPos.getX(pos),
                            ChunkPos.getZ(pos));
            if (chunk == null)
                continue;
            VolcanoChunkData d = chunk.getData(ModAttachments.VOLCANO_CHUNK);
            // nextCheck is 0 here only for chunks the first loop could not reach, since it
            // schedules every eligible chunk it finds.
            if (d.state != VolcanoChunkData.State.ELIGIBLE || d.nextCheck == 0L)
                continue; // unscheduled chunks were handled above
            // Due chunks, plus timers set more than twice the current interval ahead.
            if (level.getGameTime() >= d.nextCheck
                    || d.nextCheck - level.getGameTime() > LDConfig.CHECK_INTERVAL.get() * 2L) {
                Outcome o = check(level, chunk, data, false);
                if (o.code != Code.NOT_DUE && o.code != Code.NOT_ELIGIBLE)
                    LavaDynamics.debug("Chunk {} [{}]: {}", chunk.getPos(), o.code, o.detail);
                // Only checks that reached the gates cost budget; postponed outcomes still count,
                // while not-due, ineligible and first-visit scheduling are free.
                if (o.code != Code.NOT_DUE && o.code != Code.NOT_ELIGIBLE && o.code != Code.SCHEDULED)
                    budget--;
            }
        }
    }

    /**
     * How a check ended. Finer than the chunk's {@link VolcanoChunkData.State}, so logs and
     * command reports can say why.
     */
    public enum Code {
        NOT_ELIGIBLE, // chunk already a volcano or ruled out
        NOT_DUE, // timer not expired and not forced; no check used
        SCHEDULED, // first visit: timer started, nothing else
        RULED_OUT_BLOCK_ENTITIES, // protectBlockEntityChunks, permanently ruled out
        POSTPONED_SPAWN, // inside the spawn exclusion, retries later
        POSTPONED_ACTIVE_CAP, // maxEruptionsAtOnce reached, retries later
        POSTPONED_SPACING, // another volcano within minChunksBetweenVolcanoes
        POSTPONED_PLAYER, // a pocket exists but a player is too close, retries later
        NO_POCKET, // no lava pocket in range this visit
        CHANCE_FAILED, // pocket found, chance roll failed
        PLAN_UNLOADED, // pocket and roll passed, footprint not fully loaded; check refunded
        PLAN_PROTECTED, // pocket and roll passed, block entities near the vent block the cone
        PLAN_NO_ROOM, // pocket and roll passed, no room for a cone
        NO_STYLE_RULED_OUT, // pocket and roll passed, no style passed its roll; chunk ruled out
        STARTED, // eruption planned and started
        OUT_OF_CHECKS // last check used without success; chunk ruled out
    }

    /** A check's outcome plus a detail in plain language. */
    public record Outcome(Code code, String detail) {
    }

    private static Outcome out(Code code, String detail) {
        return new Outcome(code, detail);
    }

    /**
     * One check on a loaded chunk: eligibility, the timer, the block-entity rule-out, the
     * spawn, active-cap and spacing gates, the player distance, then pocket, chance, plan
     * and start. {@code force} skips the first-visit scheduling and the wait for the timer.
     */
    public static Outcome check(ServerLevel level, LevelChunk chunk, VolcanoSavedData data, boolean force) {
        VolcanoChunkData d = chunk.getData(ModAttachments.VOLCANO_CHUNK);
        if (d.state != VolcanoChunkData.State.ELIGIBLE)
            return out(Code.NOT_ELIGIBLE, d.state.name());

        long now = level.getGameTime();
        RandomSource random = level.getRandom();
        int interval = LDConfig.CHECK_INTERVAL.get();

        if (d.nextCheck == 0L && !force) {
            // The first timer lands 1 to interval ticks ahead, e.g. interval 6000 gives 1..6000,
            // which spreads chunks loaded together over a whole interval. nextInt needs a positive
            // bound, hence the max with 1.
            d.nextCheck = now + 1 + random.nextInt(Math.max(1, interval));
            chunk.markUnsaved();
            return out(Code.SCHEDULED, "first check in " + (d.nextCheck - now) + " ticks");
        }
        // Pull in timers set more than twice the current interval ahead.
        if (d.nextCheck - now > interval * 2L) {
            // Example: interval lowered to 6000 with a timer 20000 ticks ahead (more than 12000)
            // is reset to 0..5999 ticks ahead. A 0 result makes the chunk due on this same call.
            d.nextCheck = now + random.nextInt(Math.max(1, interval));
            chunk.markUnsaved();
        }
        if (!force && now < d.nextCheck)
            return out(Code.NOT_DUE, "");

        boolean disaster = LDConfig.DISASTER.get();
        // Chunks with block entities are ruled out for good when protectBlockEntityChunks
        // applies; disaster mode skips this.
        if (!disaster && LDConfig.PROTECT_CHUNKS.get() && !LDConfig.NATURAL_IGNORES_BE.get()
                && !chunk.getBlockEntities().isEmpty()) {
            setState(chunk, d, VolcanoChunkData.State.RULED_OUT);
            return out(Code.RULED_OUT_BLOCK_ENTITIES,
                    chunk.getBlockEntities().size() + " block entities; chunk ruled out for good");
        }
        // Example: interval 6000 gives 4500 + 0..2999, so the next visit comes 4500..7499 ticks
        // later. With interval 1 both terms are 0 and the chunk is due again next tick.
        long postpone = now + (interval * 3L / 4L) + random.nextInt(Math.max(1, interval / 2));

        Code gate = null;
        String why = "";
        int cx = chunk.getPos().getMiddleBlockX();
        int cz = chunk.getPos().getMiddleBlockZ();
        if (!disaster && !spawnAllows(level, cx, cz)) {
            gate = Code.POSTPONED_SPAWN;
            why = "within " + LDConfig.SPAWN_DISTANCE.get()
                    + " blocks of world spawn (allowVolcanoesNearSpawn=false), distance "
                    + spawnDistanceTo(level, cx, cz);
        } else if (data.running() >= LDConfig.MAX_ACTIVE.get()) {
            gate = Code.POSTPONED_ACTIVE_CAP;
            why = data.running() + " eruptions already building (maxEruptionsAtOnce "
                    + LDConfig.MAX_ACTIVE.get() + ")";
        } else if (!disaster && data.near(cx, cz, LDConfig.VOLCANO_DISTANCE.get() * 16)) {
            gate = Code.POSTPONED_SPACING;
            String who = data.nearest(cx, cz, LDConfig.VOLCANO_DISTANCE.get() * 16);
            why = "another volcano is within " + LDConfig.VOLCANO_DISTANCE.get() + " chunks"
                    + (who == null ? "" : ": " + who);
        }
        // Gated chunks keep their checksUsed, so time spent near spawn, at the cap or near another
        // volcano never uses up the chunk's checks.
        if (gate != null) {
            d.nextCheck = postpone;
            chunk.markUnsaved();
            return out(gate, why + "; no check used, next in " + (postpone - now) + " ticks");
        }

        BlockPos pocket = findPocket(level, chunk, random);
        // A player near the pocket postpones the check without using it.
        if (pocket != null && !disaster && playerNear(level, pocket, LDConfig.PLAYER_DISTANCE.get())) {
            d.nextCheck = postpone;
            chunk.markUnsaved();
            return out(Code.POSTPONED_PLAYER, "pocket at " + pocket.toShortString()
                    + " but a player is within " + LDConfig.PLAYER_DISTANCE.get()
                    + " blocks; no check used, next in " + (postpone - now) + " ticks");
        }

        // From here the check counts against the chunk's limit.
        d.checksUsed++;
        // The timer is set before the outcome is known; STARTED and ruled-out chunks are no longer
        // ELIGIBLE, so it only matters for chunks that stay eligible.
        d.nextCheck = postpone;
        boolean success = false; // true when a volcano started or the chunk was ruled out here
        Outcome result;
        if (pocket == null) {
            result = out(Code.NO_POCKET, "no lava pocket (>= " + LDConfig.MIN_POCKET.get()
                    + " sources) between Y " + LDConfig.POCKET_MIN_Y.get() + " and "
                    + LDConfig.POCKET_MAX_Y.get() + "; check " + d.checksUsed + " of "
                    + LDConfig.MAX_CHECKS.get());
        } else {
            double roll = random.nextDouble() * 100.0;
            if (roll >= LDConfig.CHANCE.get()) {
                result = out(Code.CHANCE_FAILED,
                        "pocket at " + pocket.toShortString() + ", rolled "
                                + String.format(Locale.ROOT, "%.1f", roll)
                                + " >= eruptionChancePercent "
                                + LDConfig.CHANCE.get()
                                + "%; check " + d.checksUsed + " of "
                                + LDConfig.MAX_CHECKS.get());
            } else {
                // The same setting that lets natural eruptions ignore block entities makes
                // them destructive.
                boolean destroy = LDConfig.NATURAL_IGNORES_BE.get();
                Eruptions.Plan plan = Eruptions.plan(level, pocket.getX(), pocket.getZ(), pocket.getY(), null,
                        destroy, random);
                // Set before the switch so the flag is on the volcano before the OK branch adds it
                // to the active list.
                if (plan.volcano() != null)
                    plan.volcano().destructive = destroy;
                switch (plan.result()) {
                    case OK -> {
                        Volcano v = plan.volcano();
                        data.active.add(v);
                        data.setDirty();
                        setState(chunk, d, VolcanoChunkData.State.VOLCANO);
                        LavaDynamics.LOG.info(
                                "Volcano starting at {} {} {} in {}: {} style, {} blocks high, radius {}, caldera {}, shaft {}, core rises from Y {} to {}",
                                v.x, v.baseY, v.z, level.dimension().identifier(),
                                Style.byId(v.style).id(), v.summitY - v.baseY, v.radius, v.calderaR, v.shaft,
                                v.headY, v.topY);
                        success = true;
                        result = out(Code.STARTED, "volcano started at " + v.x + " " + v.baseY + " " + v.z
                                + " (" + Style.byId(v.style).id() + ")");
                    }
                    case UNLOADED -> {
                        // The footprint is not loaded yet: refund the check and retry later.
                        d.checksUsed--;
                        result = out(Code.PLAN_UNLOADED, "pocket at " + pocket.toShortString()
                                + " won but the cone footprint is not fully loaded; check refunded, will retry");
                    }
                    case NO_STYLE -> {
                        // No style passed its roll: the chunk is ruled out.
                        setState(chunk, d, VolcanoChunkData.State.RULED_OUT);
                        result = out(Code.NO_STYLE_RULED_OUT,
                                "pocket at " + pocket.toShortString()
                                        + " won but every style in structureFallbackOrder failed its roll"
                                        + " (or no style has weight here); no eruption, chunk ruled out"
                                        + " (clear it with /lava_dynamics chunk clear)");
                        // Counting this as a success keeps the OUT_OF_CHECKS branch from replacing
                        // the rule-out message when it was also the last check.
                        success = true;
                    }
                    case PROTECTED -> {
                        result = out(Code.PLAN_PROTECTED, "pocket at " + pocket.toShortString()
                                + " won but a chunk within " + LDConfig.PROTECT_RADIUS.get()
                                + " chunks of the vent has block entities; check " + d.checksUsed + " of "
                                + LDConfig.MAX_CHECKS.get());
                    }
                    default -> {
                        result = out(Code.PLAN_NO_ROOM,
                                "pocket at " + pocket.toShortString() + " won but there is no room for a cone ("
                                        + plan.result() + "); check " + d.checksUsed + " of "
                                        + LDConfig.MAX_CHECKS.get());
                    }
                }
            }
        }
        // Assigned directly rather than through setState, so checksUsed and nextCheck are kept;
        // the markUnsaved below covers this write too.
        if (!success && d.checksUsed >= LDConfig.MAX_CHECKS.get()) {
            d.state = VolcanoChunkData.State.RULED_OUT;
            result = out(Code.OUT_OF_CHECKS, result.detail + "; all " + LDConfig.MAX_CHECKS.get()
                    + " checks used, chunk ruled out (clear it with /lava_dynamics chunk clear)");
        }
        // One save mark covers the checksUsed, nextCheck and state writes made on every path after
        // the gates.
        chunk.markUnsaved();
        return result;
    }

    /** One line per gate a check applies, in check order, then the chance line. */
    public static List<String> diagnose(ServerLevel level, LevelChunk chunk, VolcanoSavedData data) {
        List<String> out = new ArrayList<>();
        VolcanoChunkData d = chunk.getData(ModAttachments.VOLCANO_CHUNK);
        long now = level.getGameTime();
        boolean disaster = LDConfig.DISASTER.get();
        int cx = chunk.getPos().getMiddleBlockX();
        int cz = chunk.getPos().getMiddleBlockZ();
        out.add(gate(LDConfig.VOLCANOES_ENABLED.get(), "naturalVolcanoesEnabled",
                String.valueOf(LDConfig.VOLCANOES_ENABLED.get())));
        out.add(gate(Lists.volcanoDim(level), "dimension " + level.dimension().identifier(),
                Lists.volcanoDim(level) ? "listed in naturalVolcanoDimensions" : "NOT in naturalVolcanoDimensions"));
        out.add(gate(d.state == VolcanoChunkData.State.ELIGIBLE, "chunk state",
                d.state.name().toLowerCase(Locale.ROOT)
                        + (d.state == VolcanoChunkData.State.RULED_OUT
                                ? " (never checked again; /lava_dynamics chunk clear resets it)"
                                : "")));
        out.add(gate(d.checksUsed < LDConfig.MAX_CHECKS.get(), "checks used",
                d.checksUsed + " of " + LDConfig.MAX_CHECKS.get()
                        + (d.checksUsed >= LDConfig.MAX_CHECKS.get()
                                ? " (the chunk is ruled out at its next failed check)" : "")));
        long wait = d.nextCheck - now;
        // The timer passes only when it is scheduled and due, the same test a non-forced check
        // applies.
        out.add(gate(d.nextCheck != 0L && wait <= 0L, "timer",
                d.nextCheck == 0L ? "first check not scheduled yet (chunk not tracked or just loaded)"
                        : wait <= 0L ? "due"
                                : "next check in " + wait + " ticks (" + wait / 20L
                                        + " s); /lava_dynamics chunk check forces one now"));
        int be = chunk.getBlockEntities().size();
        boolean beOk = be == 0
                || !LDConfig.PROTECT_CHUNKS.get() || disaster
                || LDConfig.NATURAL_IGNORES_BE.get();
        out.add(gate(beOk, "block entities",
                be + (beOk ? "" : " (protectBlockEntityChunks rules this chunk out at its next check)")));
        boolean spawnOk = disaster || spawnAllows(level, cx, cz);
        out.add(gate(spawnOk, "world spawn",
                "chunk centre is " + spawnDistanceTo(level, cx, cz)
                        + " blocks from spawn; allowVolcanoesNearSpawn=" + LDConfig.SPAWN_CHUNKS.get()
                        + ", spawnSafeDistance=" + LDConfig.SPAWN_DISTANCE.get()));
        out.add(gate(data.running() < LDConfig.MAX_ACTIVE.get(), "active eruptions",
                data.running() + " building (" + (data.active.size() - data.running())
                        + " more waiting for chunks) of max " + LDConfig.MAX_ACTIVE.get()));
        String who = data.nearest(cx, cz, LDConfig.VOLCANO_DISTANCE.get() * 16);
        out.add(gate(disaster || who == null, "volcano spacing",
                "minChunksBetweenVolcanoes=" + LDConfig.VOLCANO_DISTANCE.get() + " chunks"
                        + (who == null ? " (waiting eruptions still in RISING do not count)" : ": " + who)));
        // findPocket picks candidates at random, so this line can disagree with the pocket a real
        // check finds.
        BlockPos pocket = findPocket(level, chunk, level.getRandom());
        out.add(gate(pocket != null, "lava pocket",
                pocket == null
                        ? ">= " + LDConfig.MIN_POCKET.get() + " lava sources within Y "
                                + LDConfig.POCKET_MIN_Y.get() + ".." + LDConfig.POCKET_MAX_Y.get()
                                + " not found (most chunks have none)"
                        : "found at " + pocket.toShortString()));
        // A check only tests player distance once a pocket is found, so this line follows the same
        // rule.
        if (pocket != null) {
            boolean near = playerNear(level, pocket, LDConfig.PLAYER_DISTANCE.get());
            out.add(gate(disaster || !near, "player distance",
                    LDConfig.PLAYER_DISTANCE.get() <= 0 ? "off (postponeWhilePlayerWithin 0)"
                            : near ? "a player is within " + LDConfig.PLAYER_DISTANCE.get()
                                    + " blocks of the pocket (any game mode counts)"
                                    : "no player within " + LDConfig.PLAYER_DISTANCE.get() + " blocks"));
        }
        out.add("eruptionChancePercent: " + LDConfig.CHANCE.get() + "% per check (a percent: 80 means 80%, not 0.8%)");
        return out;
    }

    private static String gate(boolean ok, String name, String value) {
        return (ok ? "[ok]    " : "[BLOCK] ") + name + ": " + value;
    }

    /** One info line summarising the natural volcano settings. */
    public static void logSummary() {
        if (!LDConfig.SPEC.isLoaded())
            return;
        LavaDynamics.LOG.info(
                "Natural volcanoes {}: dimensions {}, chance {}% per check, {} checks per chunk every {} ticks, "
                        + "lava pocket Y {} to {} (>= {} sources), spawn exclusion {}, player distance {}, "
                        + "protectBlockEntityChunks {}. Set debugLogging=true in {} and use "
                        + "/lava_dynamics chunk info to see why a chunk is not erupting.",
                LDConfig.VOLCANOES_ENABLED.get() ? "enabled" : "DISABLED",
                LDConfig.VALID_DIMS.get(), LDConfig.CHANCE.get(),
                LDConfig.MAX_CHECKS.get(), LDConfig.CHECK_INTERVAL.get(),
                LDConfig.POCKET_MIN_Y.get(), LDConfig.POCKET_MAX_Y.get(),
                LDConfig.MIN_POCKET.get(),
                LDConfig.SPAWN_CHUNKS.get() ? "off"
                        : LDConfig.SPAWN_DISTANCE.get() + " blocks",
                LDConfig.PLAYER_DISTANCE.get(),
                LDConfig.PROTECT_CHUNKS.get(),
                LavaDynamics.CONFIG_FILE);
    }

    // ------------------------------------------------------------- commands

    /** Resets every loaded tracked chunk that is not a volcano to eligible with a fresh
     * random timer, forgetting its used checks -- including permanent rule-outs. Unloaded
     * chunks are untouched. */
    public static int clearLoaded(ServerLevel level) {
        Tracked t = TRACKED.get(level.dimension());
        if (t == null)
            return 0;
        int count = 0;
        long now = level.getGameTime();
        for (int i = 0; i < t.chunks.size(); i++) {
            long pos = t.chunks.getLong(i);
            LevelChunk chunk = level.getChunkSource()
                    .getChunkNow(ChunkPos.getX(pos),
                            ChunkPos.getZ(pos));
            if (chunk == null)
                continue;
            VolcanoChunkData d = chunk.getData(ModAttachments.VOLCANO_CHUNK);
            // Only VOLCANO chunks keep their state; RULED_OUT chunks become eligible again.
            if (d.state == VolcanoChunkData.State.VOLCANO)
                continue; // an eruption here stands
            setState(chunk, d, VolcanoChunkData.State.ELIGIBLE);
            // A reset chunk is checked within 1..200 ticks instead of a full interval, e.g.
            // interval 6000 still gives at most 200 ticks; a shorter interval caps the range
            // lower. This overrides the 0 that setState just wrote.
            d.nextCheck = now + 1 + level.getRandom().nextInt(
                    Math.max(1, Math.min(200, LDConfig.CHECK_INTERVAL.get())));
            count++;
        }
        return count;
    }

    /** A pocket found by {@link #scanPockets}: its top lava source, its horizontal distance
     * from the scan origin, the chunk's state and its block-entity count. */
    public record PocketInfo(BlockPos pos, double distance, String chunkState, int blockEntities) {
    }

    /** Adds the pocket of every loaded tracked chunk to {@code out}, nearest first, and
     * returns how many chunks were scanned. */
    public static int scanPockets(ServerLevel level, BlockPos origin, List<PocketInfo> out) {
        Tracked t = TRACKED.get(level.dimension());
        if (t == null)
            return 0;
        int scanned = 0;
        for (int i = 0; i < t.chunks.size(); i++) {
            long pos = t.chunks.getLong(i);
            LevelChunk chunk = level.getChunkSource().getChunkNow(ChunkPos.getX(pos), ChunkPos.getZ(pos));
            if (chunk == null)
                continue;
            scanned++;
            BlockPos p = findPocket(level, chunk, level.getRandom());
            if (p == null)
                continue;
            // Horizontal distance only, from the pocket's top source to the origin.
            double dx = p.getX() - origin.getX(), dz = p.getZ() - origin.getZ();
            out.add(new PocketInfo(p, Math.sqrt(dx * dx + dz * dz),
                    chunk.getData(ModAttachments.VOLCANO_CHUNK).state.name().toLowerCase(Locale.ROOT),
                    chunk.getBlockEntities().size()));
        }
        out.sort(Comparator.comparingDouble(PocketInfo::distance));
        return scanned;
    }

    /**
     * Squared distances are compared in long so large coordinates and radii do not overflow int. A
     * point exactly r blocks away is allowed.
     */
    private static boolean spawnAllows(ServerLevel level, int x, int z) {
        if (LDConfig.SPAWN_CHUNKS.get())
            return true;
        GlobalPos spawn = level.getRespawnData().globalPos();
        // A spawn in another dimension never blocks this one.
        if (!spawn.dimension().equals(level.dimension()))
            return true;
        long dx = x - spawn.pos().getX(), dz = z - spawn.pos().getZ();
        long r = LDConfig.SPAWN_DISTANCE.get();
        return dx * dx + dz * dz >= r * r;
    }

    /** Horizontal distance to world spawn, or -1 when spawn is in another dimension. */
    private static long spawnDistanceTo(ServerLevel level, int x, int z) {
        GlobalPos spawn = level.getRespawnData().globalPos();
        if (!spawn.dimension().equals(level.dimension()))
            return -1L;
        long dx = x - spawn.pos().getX(), dz = z - spawn.pos().getZ();
        return Math.round(Math.sqrt((double) dx * dx + (double) dz * dz));
    }

    /**
     * Distance is horizontal only; height is ignored. A distance of 0 or below turns the gate off.
     */
    private static boolean playerNear(ServerLevel level, BlockPos pos, int dist) {
        if (dist <= 0)
            return false;
        double max = (double) dist * dist;
        for (ServerPlayer p : level.players()) {
            double dx = p.getX() - pos.getX(), dz = p.getZ() - pos.getZ();
            if (dx * dx + dz * dz < max)
                return true;
        }
        return false;
    }

    /** Sets a chunk's state; ELIGIBLE also resets its used checks and its timer. */
    public static void setState(LevelChunk chunk, VolcanoChunkData d, VolcanoChunkData.State state) {
        d.state = state;
        if (state == VolcanoChunkData.State.ELIGIBLE) {
            // nextCheck 0 makes the next runChecks pass schedule a fresh first timer for the
            // chunk.
            d.checksUsed = 0;
            d.nextCheck = 0;
        }
        chunk.markUnsaved();
    }

    /**
     * Collects up to 512 lava sources between minY and maxY in the chunk, skipping
     * sections that cannot hold lava.
     */
    private static void collectPocketCandidates(LevelChunk chunk, int minY, int maxY, List<BlockPos> candidates) {
        int bx = chunk.getPos().getMinBlockX(), bz = chunk.getPos().getMinBlockZ();
        for (int sy = SectionPos.blockToSectionCoord(minY); sy <= SectionPos.blockToSectionCoord(maxY); sy++) {
            int idx = chunk.getSectionIndexFromSectionY(sy);
            // Section coordinates computed from minY and maxY can fall outside the chunk's section
            // array, so those are skipped.
            if (idx < 0 || idx >= chunk.getSections().length)
                continue;
            LevelChunkSection section = chunk.getSection(idx);
            // maybeHas checks the section palette, so sections whose palette has no lava source
            // are skipped without reading their blocks.
            if (section.hasOnlyAir() || !section.maybeHas(VolcanoManager::isLavaSource))
                continue;
            int base = SectionPos.sectionToBlockCoord(sy);
            for (int ly = 0; ly < 16; ly++) {
                int y = base + ly;
                // The first and last sections may extend past the band, so their rows outside it
                // are skipped.
                if (y < minY || y > maxY)
                    continue;
                for (int lx = 0; lx < 16; lx++)
                    for (int lz = 0; lz < 16; lz++)
                        if (isLavaSource(section.getBlockState(lx, ly, lz))
                                && candidates.size() < 512)
                            candidates.add(new BlockPos(bx + lx, y, bz + lz));
            }
        }
    }

    private static boolean isLavaSource(BlockState s) {
        return s.is(Blocks.LAVA) && s.getFluidState().isSource();
    }

    /** The bottom of the configured pocket band inside the dimension, or a clamped value
     * when the band is empty there. */
    public static int deepPocketY(ServerLevel level) {
        // Both ends are kept one block inside the world. Example: a band of 50..10 after clamping
        // is empty, so the result is max(minY+1, 10).
        int lo = Math.max(level.getMinY() + 1, LDConfig.POCKET_MIN_Y.get());
        int hi = Math.min(level.getMaxY() - 1, LDConfig.POCKET_MAX_Y.get());
        return lo <= hi ? lo : Math.max(level.getMinY() + 1, Math.min(lo, hi));
    }

    /**
     * Finds the pocket nearest to x/z in the surrounding 3x3 chunks: a lava source in the
     * configured Y range with at least MIN_POCKET sources in the 5x5x3 box around it.
     * Returns the top lava source above it, or null if nothing qualifies.
     */
    public static BlockPos findPocketNear(ServerLevel level, int x, int z) {
        int minY = Math.max(level.getMinY(), LDConfig.POCKET_MIN_Y.get());
        int maxY = Math.min(level.getMaxY(), LDConfig.POCKET_MAX_Y.get());
        if (minY > maxY)
            return null;
        int need = LDConfig.MIN_POCKET.get();
        int vcx = x >> 4, vcz = z >> 4;
        List<BlockPos> candidates = new ArrayList<>();
        for (int cx = vcx - 1; cx <= vcx + 1; cx++)
            for (int cz = vcz - 1; cz <= vcz + 1; cz++) {
                LevelChunk chunk = level.getChunkSource().getChunkNow(cx, cz);
                if (chunk != null)
                    collectPocketCandidates(chunk, minY, maxY, candidates);
            }
        if (candidates.isEmpty())
            return null;
        // Nearest candidates first; the size rule decides which one qualifies.
        candidates.sort(Comparator.comparingInt(c -> {
            int dx = c.getX() - x, dz = c.getZ() - z;
            return dx * dx + dz * dz;
        }));
        for (BlockPos c : candidates) {
            int count = 0;
            // The 5x5x3 box holds 75 positions including c itself, so a MIN_POCKET above 75 can
            // never be met.
            for (BlockPos p : BlockPos.betweenClosed(c.offset(-2, -1, -2), c.offset(2, 1, 2)))
                if (isLavaSource(loadedState(level, p)) && ++count >= need)
                    return topOf(level, c);
        }
        return null;
    }

    /**
     * Finds a lava source in the chunk whose 5x5x3 box holds at least MIN_POCKET sources,
     * within the configured Y range. Returns the top lava source above it, or null.
     */
    public static BlockPos findPocket(ServerLevel level, LevelChunk chunk, RandomSource random) {
        int minY = Math.max(level.getMinY(), LDConfig.POCKET_MIN_Y.get());
        int maxY = Math.min(level.getMaxY(), LDConfig.POCKET_MAX_Y.get());
        if (minY > maxY)
            return null;

        List<BlockPos> candidates = new ArrayList<>();
        collectPocketCandidates(chunk, minY, maxY, candidates);
        if (candidates.isEmpty())
            return null;

        // Up to 8 random candidates are tried.
        int need = LDConfig.MIN_POCKET.get();
        // Candidates are drawn with replacement, so a chunk with a pocket can still return null,
        // and two calls on the same chunk can give different results.
        for (int tries = 0; tries < 8; tries++) {
            BlockPos c = candidates.get(random.nextInt(candidates.size()));
            int count = 0;
            for (BlockPos p : BlockPos.betweenClosed(c.offset(-2, -1, -2), c.offset(2, 1, 2)))
                if (isLavaSource(loadedState(level, p)) && ++count >= need)
                    return topOf(level, c);
        }
        return null;
    }

    /** Block state without loading the chunk; an unloaded position reads as air. */
    private static BlockState loadedState(ServerLevel level, BlockPos p) {
        // Uses getChunkNow so that pocket searches never load or generate chunks.
        LevelChunk c = level.getChunkSource().getChunkNow(p.getX() >> 4, p.getZ() >> 4);
        return c == null ? Blocks.AIR.defaultBlockState() : c.getBlockState(p);
    }

    /** The topmost lava source of the column of sources starting at p. */
    private static BlockPos topOf(ServerLevel level, BlockPos p) {
        BlockPos.MutableBlockPos m = p.mutable();
        // Stops at the world's top so the climb cannot leave the level.
        while (m.getY() < level.getMaxY() && isLavaSource(loadedState(level, m.above())))
            m.move(0, 1, 0);
        return m.immutable();
    }

    public static VolcanoChunkData chunkData(LevelChunk chunk) {
        return chunk.getData(ModAttachments.VOLCANO_CHUNK);
    }

    /** Starts an eruption and marks its vent chunk, if loaded, as a volcano. */
    public static void start(ServerLevel level, Volcano v) {
        VolcanoSavedData data = VolcanoSavedData.get(level);
        data.active.add(v);
        data.setDirty();
        // An unloaded vent chunk keeps its state; only the eruption itself is recorded.
        LevelChunk chunk = level.getChunkSource().getChunkNow(v.x >> 4, v.z >> 4);
        if (chunk != null)
            setState(chunk, chunkData(chunk), VolcanoChunkData.State.VOLCANO);
        LavaDynamics.LOG.info(
                "Volcano starting at {} {} {} in {}: {} style, {} blocks high, radius {}, caldera {}, shaft {}, "
                        + "core rises from Y {} to {}",
                v.x, v.baseY, v.z, level.dimension().identifier(), Style.byId(v.style).id(),
                v.summitY - v.baseY, v.radius, v.calderaR, v.shaft, v.headY, v.topY);
    }

    /** Number of tracked loaded chunks in a dimension. */
    public static int trackedCount(ServerLevel level) {
        Tracked t = TRACKED.get(level.dimension());
        return t == null ? 0 : t.chunks.size();
    }
}
