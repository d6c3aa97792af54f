/*
 * Registers two gamemaster-only Brigadier command trees, /lava_dynamics and /spawnvolcano, and
 * holds their handlers. Config sub-commands turn typed text into a value through LDConfig, and
 * commit validates it against the spec, sets and saves it, then rebuilds Lists and clears the
 * Smelting cache. The chunk, pockets, eruptions and effect handlers work on the caller's
 * ServerLevel through VolcanoManager and that level's VolcanoSavedData. spawn plans a volcano with
 * Eruptions.plan and hands it to VolcanoManager.start. fail returns 0 as the command result, and
 * the other paths return 1 or a count.
 */
package com.dalvevel.lavadynamics.command;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.config.Lists;
import com.dalvevel.lavadynamics.data.VolcanoChunkData;
import com.dalvevel.lavadynamics.smelt.Smelting;
import com.dalvevel.lavadynamics.volcano.Eruptions;
import com.dalvevel.lavadynamics.volcano.Finished;
import com.dalvevel.lavadynamics.volcano.Style;
import com.dalvevel.lavadynamics.volcano.Volcano;
import com.dalvevel.lavadynamics.volcano.VolcanoManager;
import com.dalvevel.lavadynamics.volcano.VolcanoSavedData;
import com.dalvevel.lavadynamics.vulcan.VulcanEnchantments;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.commands.arguments.coordinates.Coordinates;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.common.ModConfigSpec;

// '/lava_dynamics' with no arguments shows the usage, and 'list' shows every
// setting with its current value. Each setting has its own sub-command:
//   /lava_dynamics <setting>                      show the value
//   /lava_dynamics <setting> <value>              set it
//   /lava_dynamics <setting> list|reset|add|del   for list settings
public final class LavaDynamicsCommand {

    /**
     * Used as the root literal, as the argument of the usage message and in the save-failure log
     * line.
     */
    public static final String ROOT = "lava_dynamics";

    /**
     * Only static members, so no instance is ever made.
     */
    private LavaDynamicsCommand() {}

    /**
     * Builds every child node before each dispatcher.register call, so both roots are registered
     * with their full sub-trees.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The permission check on the root covers every sub-command beneath it; the bare root only
        // prints the usage text.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal(ROOT)
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .executes(ctx -> msg(ctx, Component.translatable("lavadynamics.command.usage", ROOT)))
                .then(Commands.literal("list").executes(LavaDynamicsCommand::listAll));

        // One sub-tree per setting: query / set, plus list/add/del/reset for the
        // list-valued settings. 'set' tab-suggests true or false for booleans and
        // the constants for enums.
        for (LDConfig.Entry entry : LDConfig.entries()) {
            // The node is named by the entry key, and on its own it prints the current value.
            LiteralArgumentBuilder<CommandSourceStack> node =
                    Commands.literal(entry.key()).executes(ctx -> query(ctx, entry));
            // List settings get list, reset, add and del instead of a free-text value argument, so
            // they can only change one member at a time or go back to the default.
            if (entry.kind() == LDConfig.Kind.STRING_LIST) {
                node.then(Commands.literal("list").executes(ctx -> query(ctx, entry)));
                // The default is copied into a fresh ArrayList, and that copy is what commit sets,
                // not the default list object itself.
                node.then(Commands.literal("reset")
                        .executes(ctx -> commit(ctx, entry, new ArrayList<>(entry.listDefault()))));
                // greedyString takes the rest of the input, spaces included, so one member may
                // contain spaces; addDel trims it.
                node.then(Commands.literal("add").then(Commands
                        .argument("entry", StringArgumentType.greedyString())
                        .executes(ctx -> addDel(ctx, entry,
                                StringArgumentType.getString(ctx, "entry"), true))));
                // Suggestions are worked out each time through current(entry), so they show the
                // members as they are now rather than at registration.
                node.then(Commands.literal("del").then(Commands
                        .argument("entry", StringArgumentType.greedyString())
                        .suggests((ctx, b) -> SharedSuggestionProvider.suggest(current(entry), b))
                        .executes(ctx -> addDel(ctx, entry,
                                StringArgumentType.getString(ctx, "entry"), false))));
            } else {
                // The whole rest of the line goes to set, which trims it and leaves parsing to
                // LDConfig.parseValue.
                RequiredArgumentBuilder<CommandSourceStack, String> value = Commands
                        .argument("value", StringArgumentType.greedyString())
                        .executes(ctx -> set(ctx, entry, StringArgumentType.getString(ctx, "value")));
                // Suggestions only help typing; any other text still reaches parseValue, which
                // decides whether it is valid.
                if (entry.kind() == LDConfig.Kind.BOOL) {
                    value.suggests((ctx, b) -> SharedSuggestionProvider.suggest(List.of("true", "false"), b));
                }
                if (entry.kind() == LDConfig.Kind.ENUM) {
                    // The constant names are read once at registration from the default value's
                    // enum class; getDeclaringClass also gives the right class for constants that
                    // have bodies.
                    Enum<?> def = (Enum<?>) entry.value().getDefault();
                    List<String> names = new ArrayList<>();
                    for (Enum<?> c : def.getDeclaringClass().getEnumConstants()) {
                        names.add(c.name());
                    }
                    value.suggests((ctx, b) -> SharedSuggestionProvider.suggest(names, b));
                }
                node.then(value);
            }
            root.then(node);
        }

        // Diagnostics on loaded chunks:
        //   /lava_dynamics chunk [info|check|clear|ruleout] [<pos>]
        //   /lava_dynamics chunk clearloaded
        //   /lava_dynamics pockets          pockets found near the caller
        //   /lava_dynamics eruptions        the active volcanoes and their progress
        LiteralArgumentBuilder<CommandSourceStack> chunk =
                Commands.literal("chunk")
                        .executes(ctx -> chunk(ctx, BlockPos.containing(ctx.getSource().getPosition()), null))
                        .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                .executes(ctx -> chunk(ctx, BlockPosArgument.getLoadedBlockPos(ctx, "pos"), null)));
        // Each action works either at the caller's position or at an explicit position;
        // getLoadedBlockPos rejects a position whose chunk is not loaded before the handler runs.
        for (String action : List.of("info", "clear", "ruleout")) {
            chunk.then(Commands.literal(action)
                    .executes(ctx -> chunk(ctx, BlockPos.containing(ctx.getSource().getPosition()), action))
                    .then(Commands.argument("pos", BlockPosArgument.blockPos())
                            .executes(ctx -> chunk(ctx, BlockPosArgument.getLoadedBlockPos(ctx, "pos"), action))));
        }
        // 'check' goes to checkNow instead of chunk, because it runs the volcano check rather than
        // reading or changing stored state.
        chunk.then(Commands.literal("check")
                .executes(ctx -> checkNow(ctx, BlockPos.containing(ctx.getSource().getPosition())))
                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                        .executes(ctx -> checkNow(ctx, BlockPosArgument.getLoadedBlockPos(ctx, "pos")))));
        // The number of chunks cleared becomes the command result, and the message is broadcast to
        // other operators.
        chunk.then(Commands.literal("clearloaded").executes(ctx -> {
            int n = VolcanoManager.clearLoaded(ctx.getSource().getLevel());
            ctx.getSource().sendSuccess(
                    () -> Component.translatable("lavadynamics.command.cleared_loaded", n), true);
            return n;
        }));
        root.then(chunk);
        root.then(Commands.literal("pockets").executes(LavaDynamicsCommand::pockets));
        root.then(Commands.literal("eruptions").executes(LavaDynamicsCommand::eruptions));
        root.then(Commands.literal("enchant_check").executes(LavaDynamicsCommand::enchantCheck));

        // Runs an 'erupt' or 'rumble' effect at the nearest finished volcano,
        // whose chunk must be loaded.
        LiteralArgumentBuilder<CommandSourceStack> effect =
                Commands.literal("effect");
        // The literal name is passed on unchanged to VolcanoManager.runEffect.
        for (String name : List.of("erupt", "rumble")) {
            effect.then(Commands.literal(name)
                    .executes(ctx -> effect(ctx, name)));
        }
        root.then(effect);
        dispatcher.register(root);

        // Spawns a volcano for testing:
        //   /spawnvolcano [real]
        //   /spawnvolcano <pos> [<style>] [real]
        // 'real' puts the seed in a pocket found near the position; without it the
        // seed sits 8 blocks under the position or the surface, whichever is lower.
        LiteralArgumentBuilder<CommandSourceStack> spawn =
                Commands.literal("spawnvolcano")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .executes(ctx -> spawn(ctx, BlockPos.containing(ctx.getSource().getPosition()), null, false));
        // 'real' can follow the bare root, the position, or the position plus style, so each of
        // these paths gets its own executor.
        spawn.then(Commands.literal("real")
                .executes(ctx -> spawn(ctx, BlockPos.containing(ctx.getSource().getPosition()), null, true)));
        RequiredArgumentBuilder<CommandSourceStack, Coordinates> pos =
                Commands.argument("pos", BlockPosArgument.blockPos())
                        .executes(ctx -> spawn(ctx, BlockPosArgument.getLoadedBlockPos(ctx, "pos"), null, false));
        pos.then(Commands.literal("real")
                .executes(ctx -> spawn(ctx, BlockPosArgument.getLoadedBlockPos(ctx, "pos"), null, true)));
        // One literal per Style id, reachable only after an explicit position; paths without a
        // style pass null to spawn.
        for (Style s : Style.values()) {
            LiteralArgumentBuilder<CommandSourceStack> style = Commands.literal(s.id())
                    .executes(ctx -> spawn(ctx, BlockPosArgument.getLoadedBlockPos(ctx, "pos"), s, false));
            style.then(Commands.literal("real")
                    .executes(ctx -> spawn(ctx, BlockPosArgument.getLoadedBlockPos(ctx, "pos"), s, true)));
            pos.then(style);
        }
        spawn.then(pos);
        dispatcher.register(spawn);
    }

    /**
     * Sends a message to the caller without broadcasting it to other operators, and always counts
     * as success.
     */
    private static int msg(CommandContext<CommandSourceStack> ctx, Component c) {
        ctx.getSource().sendSuccess(() -> c, false);
        return 1;
    }

    /**
     * The component is copied before it is made red, so a component the caller still holds is left
     * unstyled; the 0 result marks the command as failed.
     */
    private static int fail(CommandContext<CommandSourceStack> ctx, Component c) {
        ctx.getSource().sendFailure(c.copy().withStyle(ChatFormatting.RED));
        return 0;
    }

    /**
     * Values are read at call time, so the list shows live config; the result is the number of
     * settings.
     */
    private static int listAll(CommandContext<CommandSourceStack> ctx) {
        for (LDConfig.Entry e : LDConfig.entries()) {
            // String.valueOf prints "null" for a missing value instead of throwing.
            String v = String.valueOf(e.value().get());
            ctx.getSource().sendSuccess(() -> Component.literal(e.key() + " = " + v), false);
        }
        return LDConfig.entries().size();
    }

    /**
     * Used both for the bare setting node and for 'list' on list settings.
     */
    private static int query(CommandContext<CommandSourceStack> ctx, LDConfig.Entry entry) {
        return msg(ctx, Component.translatable("lavadynamics.command.value",
                entry.key(), String.valueOf(entry.value().get())));
    }

    /** The current members of a list-valued entry as strings, nulls skipped. */
    private static List<String> current(LDConfig.Entry entry) {
        // Returns an empty list when the value is not a List, so add on such an entry starts from
        // nothing and del always reports the member as missing.
        List<String> out = new ArrayList<>();
        if (entry.value().get() instanceof List<?> l) {
            for (Object o : l) {
                if (o != null) {
                    out.add(o.toString());
                }
            }
        }
        return out;
    }

    /** Adds or removes one string member of a list-valued entry and commits it. */
    private static int addDel(CommandContext<CommandSourceStack> ctx,
                              LDConfig.Entry entry, String raw, boolean add) {
        // Surrounding spaces are dropped before checking, so "  ash " is stored as "ash", and a
        // blank or over-long entry is refused before anything changes.
        String item = raw.trim();
        if (item.isEmpty() || item.length() > LDConfig.MAX_ENTRY_LENGTH) {
            return fail(ctx, Component.translatable("lavadynamics.command.invalid", entry.key(), "bad entry"));
        }
        // current returns a fresh list, so adding or removing here does not touch the config value
        // until commit sets it.
        List<String> next = current(entry);
        if (add) {
            // The duplicate check compares exact strings, so "Ash" and "ash" count as different
            // members.
            if (next.contains(item)) {
                return fail(ctx, Component.translatable("lavadynamics.command.list_duplicate", item, entry.key()));
            }
            next.add(item);
        } else {
            // remove(Object) drops only the first equal member and returns false when there is
            // none.
            if (!next.remove(item)) {
                return fail(ctx, Component.translatable("lavadynamics.command.list_missing", item, entry.key()));
            }
        }
        return commit(ctx, entry, next);
    }

    /**
     * Any RuntimeException from parsing is shown with its message, or "null" when it has none, and
     * nothing is committed.
     */
    private static int set(CommandContext<CommandSourceStack> ctx, LDConfig.Entry entry, String input) {
        Object parsed;
        try {
            // The input is trimmed so trailing spaces from the greedy argument do not reach the
            // parser.
            parsed = LDConfig.parseValue(entry, input.trim());
        } catch (RuntimeException e) {
            return fail(ctx, Component.translatable("lavadynamics.command.invalid", entry.key(), String.valueOf(e.getMessage())));
        }
        return commit(ctx, entry, parsed);
    }

    /**
     * Validates a new value against the config spec, sets and saves it, then
     * rebuilds the derived lists and clears the smelting cache. If any of that
     * throws, the previous value is put back.
     */
    private static int commit(CommandContext<CommandSourceStack> ctx, LDConfig.Entry entry, Object next) {
        // The raw ConfigValue type lets set accept an Object of whatever kind the entry holds.
        ModConfigSpec.ConfigValue value = entry.value();
        // The spec test runs before anything changes, so a rejected value leaves the config, the
        // derived lists and the smelting cache as they were.
        if (!value.getSpec().test(next)) {
            return fail(ctx, Component.translatable("lavadynamics.command.invalid", entry.key(),
                    "rejected by the config specification"));
        }
        // A list value is copied so that the value restored on failure holds the members from
        // before this change.
        Object previous = value.get() instanceof List<?> l
                ? new ArrayList<>(l) : value.get();
        try {
            // set comes first so that save, Lists.rebuild and Smelting.clear all see the new
            // value; a throw at any of these steps jumps to the restore below.
            value.set(next);
            value.save();
            Lists.rebuild();
            Smelting.clear();
        } catch (RuntimeException e) {
            try {
                // The restore calls set only; the save that may already have run is not repeated.
                value.set(previous);
            } catch (RuntimeException ignored) {
                // best effort — the change is refused either way
            }
            LavaDynamics.LOG.error("Could not save {} via /{}", entry.key(), ROOT, e);
            return fail(ctx, Component.translatable("lavadynamics.command.save_failed", entry.key()));
        }
        // The confirmation shows the value read back after set rather than the input, and it is
        // broadcast to other operators.
        String shown = String.valueOf(value.get());
        ctx.getSource().sendSuccess(() -> Component.translatable(
                "lavadynamics.command.set", entry.key(), shown, LavaDynamics.CONFIG_FILE), true);
        return 1;
    }

    /**
     * Works on one loaded chunk: 'info' (default) prints its diagnosis; 'clear'
     * makes it eligible again and schedules a check 20 to 219 ticks out;
     * 'ruleout' marks it as ruled out.
     */
    private static int chunk(CommandContext<CommandSourceStack> ctx, BlockPos pos, String action) {
        ServerLevel level = ctx.getSource().getLevel();
        // Shifting right by 4 turns block into chunk coordinates and rounds down for negatives:
        // x=35 gives 2 and x=-1 gives -1. getChunkNow returns null instead of loading the chunk.
        LevelChunk chunk = level.getChunkSource().getChunkNow(pos.getX() >> 4, pos.getZ() >> 4);
        if (chunk == null) {
            return fail(ctx, Component.translatable("lavadynamics.command.not_loaded"));
        }
        // The chunk data is read before the action is chosen, because clear and ruleout both pass
        // it to setState.
        VolcanoChunkData d = VolcanoManager.chunkData(chunk);
        if ("clear".equals(action)) {
            VolcanoManager.setState(chunk, d, VolcanoChunkData.State.ELIGIBLE);
            // nextInt(200) gives 0 to 199, so at game time 1000 the next check falls between 1020
            // and 1219.
            d.nextCheck = level.getGameTime() + 20 + level.getRandom().nextInt(200);
            ctx.getSource().sendSuccess(() -> Component.translatable(
                    "lavadynamics.command.chunk_cleared", chunk.getPos().toString()), true);
            return 1;
        }
        if ("ruleout".equals(action)) {
            VolcanoManager.setState(chunk, d, VolcanoChunkData.State.RULED_OUT);
            ctx.getSource().sendSuccess(() -> Component.translatable(
                    "lavadynamics.command.chunk_ruledout", chunk.getPos().toString()), true);
            return 1;
        }
        // Any action other than clear or ruleout, including null from the bare 'chunk', prints the
        // diagnosis.
        msg(ctx, Component.translatable("lavadynamics.command.chunk_header",
                chunk.getPos().toString(), level.dimension().identifier().toString()));
        for (String line : VolcanoManager.diagnose(level, chunk, VolcanoSavedData.get(level))) {
            ctx.getSource().sendSuccess(() -> Component.literal(line), false);
        }
        return 1;
    }

    /** Runs the volcano check on one loaded chunk right away and reports the outcome. */
    private static int checkNow(CommandContext<CommandSourceStack> ctx, BlockPos pos) {
        ServerLevel level = ctx.getSource().getLevel();
        LevelChunk chunk = level.getChunkSource().getChunkNow(pos.getX() >> 4, pos.getZ() >> 4);
        if (chunk == null) {
            return fail(ctx, Component.translatable("lavadynamics.command.not_loaded"));
        }
        // The dimension is checked after the chunk, so an unloaded chunk is reported first even in
        // a dimension where volcanoes are not allowed.
        if (!Lists.volcanoDim(level)) {
            return fail(ctx, Component.translatable(
                    "lavadynamics.command.dim_not_valid", level.dimension().identifier().toString()));
        }
        // The outcome code name and its detail text are shown together, and the message is
        // broadcast.
        VolcanoManager.Outcome o = VolcanoManager.check(
                level, chunk, VolcanoSavedData.get(level), true);
        ctx.getSource().sendSuccess(() -> Component.translatable("lavadynamics.command.check_result",
                chunk.getPos().toString(), o.code().name(), o.detail()), true);
        return 1;
    }

    /** Lists up to ten pockets found near the caller's position. */
    private static int pockets(CommandContext<CommandSourceStack> ctx) {
        ServerLevel level = ctx.getSource().getLevel();
        BlockPos origin = BlockPos.containing(ctx.getSource().getPosition());
        List<VolcanoManager.PocketInfo> found = new ArrayList<>();
        // scanPockets fills 'found' and returns how many places it looked at, which the header
        // reports beside the number found.
        int scanned = VolcanoManager.scanPockets(level, origin, found);
        // With nothing found the command reports that and returns 0.
        if (found.isEmpty()) {
            ctx.getSource().sendSuccess(
                    () -> Component.translatable("lavadynamics.command.pockets_none"), false);
            return 0;
        }
        ctx.getSource().sendSuccess(() -> Component.translatable(
                        "lavadynamics.command.pockets_header",
                        scanned, found.size(), LDConfig.POCKET_MIN_Y.get(), LDConfig.POCKET_MAX_Y.get()), false);
        // At most the first ten pockets, in the order scanPockets added them, are printed, while
        // the header and the result count all of them.
        for (int i = 0; i < Math.min(10, found.size()); i++) {
            VolcanoManager.PocketInfo p = found.get(i);
            // Distance is rounded to whole blocks, and the chunk state and block-entity count come
            // from the PocketInfo.
            ctx.getSource().sendSuccess(() -> Component.literal(
                    "- " + p.pos().getX() + " " + p.pos().getY() + " " + p.pos().getZ()
                            + "  " + Math.round(p.distance()) + " blocks away, chunk " + p.chunkState()
                            + ", " + p.blockEntities() + " block entities"), false);
        }
        return found.size();
    }

    // Counts of active, finished and tracked volcanoes, then one line per active
    // volcano with its progress.
    private static int eruptions(CommandContext<CommandSourceStack> ctx) {
        ServerLevel level = ctx.getSource().getLevel();
        // Finished and active volcanoes are kept per level, so the command only sees the caller's
        // dimension.
        VolcanoSavedData data = VolcanoSavedData.get(level);
        msg(ctx, Component.translatable("lavadynamics.command.eruptions",
                data.active.size(), data.finished.size(), VolcanoManager.trackedCount(level)));
        for (Volcano v : data.active) {
            // describe must return at least two strings, since the first two are printed on each
            // line.
            List<String> d = Eruptions.describe(v);
            // solidTop equal to Integer.MIN_VALUE is printed as "none".
            msg(ctx, Component.literal("- " + v.x + " " + v.baseY + " " + v.z + "  "
                    + d.get(0) + "  " + d.get(1) + "  head " + v.headY + "/" + v.summitY
                    + "  solid " + (v.solidTop == Integer.MIN_VALUE ? "none" : v.solidTop)
                    + "  layer " + v.cursorY + "/" + v.summitY
                    + (v.waiting ? "  (waiting for chunks to load)" : "")));
        }
        // The result is the number of active volcanoes, 0 when none are running.
        return data.active.size();
    }

    /** Runs the named effect at the nearest finished volcano within 256 blocks. */
    private static int effect(CommandContext<CommandSourceStack> ctx, String name) {
        ServerLevel level = ctx.getSource().getLevel();
        BlockPos at = BlockPos.containing(ctx.getSource().getPosition());
        Finished best = null;
        // Distances are squared in long because a coordinate difference of about 60 million
        // squares past the int range.
        long bestD = Long.MAX_VALUE;
        for (Finished f : VolcanoSavedData.get(level).finished) {
            long dx = f.x - at.getX();
            long dz = f.z - at.getZ();
            // Squared horizontal distance is enough to pick the nearest; on a tie the earlier
            // volcano in the list is kept because the test is strict.
            long d = dx * dx + dz * dz;
            if (d < bestD) {
                bestD = d;
                best = f;
            }
        }
        // The limit is compared squared: 256*256 = 65536, so dx=200, dz=160 gives 40000+25600 =
        // 65600 and is refused.
        if (best == null || bestD > 256L * 256L) {
            return fail(ctx, Component.translatable("lavadynamics.command.no_volcano"));
        }
        // This checks the volcano's chunk, not the caller's, because the effect runs at the
        // volcano.
        if (level.getChunkSource().getChunkNow(best.x >> 4, best.z >> 4) == null) {
            return fail(ctx, Component.translatable("lavadynamics.command.not_loaded"));
        }
        // runEffect returning false is reported as the effect being blocked.
        if (!VolcanoManager.runEffect(level, best, name)) {
            return fail(ctx, Component.translatable("lavadynamics.command.effect_blocked", name));
        }
        // A final copy is needed because the lambda below cannot capture the reassigned 'best'.
        Finished f = best;
        ctx.getSource().sendSuccess(() -> Component.translatable(
                        "lavadynamics.command.effect", name, f.x, f.z), true);
        return 1;
    }

    /**
     * Plans and starts a volcano at the given position. 'real' moves the vent to
     * a pocket found nearby, or starts deep when none is found; otherwise the
     * seed sits 8 blocks under the lower of pos.Y and the ocean-floor surface,
     * but never below the world's bottom.
     */
    private static int spawn(CommandContext<CommandSourceStack> ctx, BlockPos pos, Style style, boolean real)
            throws CommandSyntaxException {
        ServerLevel level = ctx.getSource().getLevel();
        int ventX = pos.getX();
        int ventZ = pos.getZ();
        int pocketY;
        boolean deepFallback = false;
        // Only with 'real' can the vent move away from the given x and z, to the pocket's
        // position.
        if (real) {
            BlockPos pocket = VolcanoManager.findPocketNear(level, ventX, ventZ);
            if (pocket != null) {
                ventX = pocket.getX();
                pocketY = pocket.getY();
                ventZ = pocket.getZ();
            } else {
                // no pocket found: start deep and rise from there
                pocketY = VolcanoManager.deepPocketY(level);
                deepFallback = true;
            }
        } else {
            // OCEAN_FLOOR gives the top block that blocks motion, leaving water out, so over an
            // ocean the seed is placed under the sea bed.
            int surface = level.getHeight(Heightmap.Types.OCEAN_FLOOR, ventX, ventZ);
            // With pos.Y=70 and surface 64 the seed goes to 64-8 = 56; with pos.Y=-60 in a world
            // whose bottom is -64, -68 is raised to -63.
            pocketY = Math.max(level.getMinY() + 1, Math.min(pos.getY(), surface) - 8);
        }
        // style may be null here when no style literal was given.
        Eruptions.Plan plan = Eruptions.plan(level, ventX, ventZ, pocketY, style, true, level.getRandom());
        // A failed plan is explained by planFailure using the vent and seed position it was
        // planned from.
        if (plan.result() != Eruptions.PlanResult.OK) {
            return fail(ctx, Component.translatable("lavadynamics.command.spawn_failed",
                    Eruptions.planFailure(level, plan.result(), ventX, pocketY, ventZ)));
        }
        Volcano v = plan.volcano();
        // The config setting decides, for command-spawned volcanoes only, whether 'destructive' is
        // set on this volcano.
        v.destructive = LDConfig.COMMAND_IGNORES_BE.get();
        VolcanoManager.start(level, v);
        ctx.getSource().sendSuccess(() -> Component.translatable("lavadynamics.command.spawned",
                v.x, v.baseY, v.z, Style.byId(v.style).id(), v.summitY - v.baseY, v.radius), true);
        if (deepFallback) {
            // headY is copied into a final local for the message lambda; this extra message only
            // follows a 'real' spawn that found no pocket.
            int fromY = v.headY;
            ctx.getSource().sendSuccess(() -> Component.translatable(
                    "lavadynamics.command.spawn_deep_start", fromY), true);
        }
        return 1;
    }

    /** Prints the enchantment applicability report and a pass/fail summary. */
    private static int enchantCheck(CommandContext<CommandSourceStack> ctx) {
        var src = ctx.getSource();
        // A report line counts as failed when it starts with "FAIL"; every line is printed either
        // way.
        List<String> lines = VulcanEnchantments.applicabilityReport(src.getLevel());
        int fails = 0;
        for (String line : lines) {
            if (line.startsWith("FAIL")) {
                fails++;
            }
            src.sendSuccess(() -> Component.literal(line), false);
        }
        int failCount = fails;
        src.sendSuccess(() -> Component.literal(failCount == 0
                ? "enchant_check PASS (" + lines.size() + " checks)"
                : "enchant_check FAIL (" + failCount + " of " + lines.size() + " checks)"), false);
        // The result is 1 only when no line failed, so scripts can test the outcome.
        return failCount == 0 ? 1 : 0;
    }
}
