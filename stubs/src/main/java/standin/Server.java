// Stand-in host: the dedicated server (levels, tick loop, commands, stop).
package standin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A server over a run folder: config/ and world/ beneath it. Not thread-safe: start, tick,
 * commands and stop belong on one thread (Main queues console lines onto its tick thread).
 */
public final class Server extends MinecraftServer {
    private static final Logger LOG = LoggerFactory.getLogger("Server");
    /** The seed of a new world, written to world/seed.txt so later starts regenerate the same land. */
    public static final long DEFAULT_SEED = 20_240_615L;
    /** Chunks kept loaded around the spawn and around each player, in each direction. */
    public static final int LOADED_RADIUS = 5;
    public static final int OPERATOR = 4;

    private final Loader loader;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private boolean running;

    private Server(Loader loader) { this.loader = loader; }

    /** Loads the mods and starts a server whose config and world live in folder. */
    public static Server start(Path folder, boolean client) {
        folder = folder.toAbsolutePath().normalize();
        FMLPaths.setGameDir(folder);
        Server server = new Server(Loader.load(client));
        Path worldDir = folder.resolve("world");
        long seed = readSeed(worldDir);
        for (ResourceKey<Level> dim : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            server.levels.put(dim, new ServerLevel(server, dim, worldDir, seed));
        }
        if (client) {
            // One process plays both sides: the client sees the overworld and the server's registries.
            Minecraft mc = Minecraft.getInstance();
            mc.level = new ClientLevel(server.overworld());
            mc.setConnection(new ClientPacketListener(server.overworld().registryAccess()));
        }
        server.updateLoadedChunks();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        server.running = true;
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        LOG.info("Server started in {} (seed {}, client side {})", folder, seed, client ? "on" : "off");
        return server;
    }

    private static long readSeed(Path worldDir) {
        try {
            Path file = worldDir.resolve("seed.txt");
            if (Files.isRegularFile(file)) return Long.parseLong(Files.readString(file).trim());
            Files.createDirectories(worldDir);
            Files.writeString(file, DEFAULT_SEED + "\n");
            return DEFAULT_SEED;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Loader loader() { return loader; }

    public boolean isRunning() { return running; }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    public ServerLevel nether() { return levels.get(Level.NETHER); }

    /** Runs n ticks. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /** One server tick: each level in turn, then chunk loading and, once a second, config files. */
    public void tick() {
        long start = System.nanoTime();
        for (ServerLevel level : levels.values()) tickLevel(level);
        updateLoadedChunks();
        recordTick(System.nanoTime() - start);
        // once a second, as NeoForge's file watcher would notice an edit
        if (getTickCount() % 20 == 0) ConfigFiles.poll();
    }

    private static void tickLevel(ServerLevel level) {
        level.advanceTime();
        for (Entity e : level.entities()) {
            // An earlier entity's tick may have removed this one (or moved it to another level).
            if (e.isRemoved() || e.level() != level) continue;
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(e));
            if (e.isRemoved()) continue;
            e.tick();
            if (e instanceof ServerPlayer p) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p));
        }
        // (discarded entities drop out of the level at its next entities() call)
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
    }

    /** Keeps the chunks around the overworld spawn and around every player loaded, and only those. */
    public void updateLoadedChunks() {
        for (ServerLevel level : levels.values()) {
            Set<ChunkPos> keep = new HashSet<>();
            if (level == overworld()) addAround(keep, level.getRespawnData().globalPos().pos());
            for (ServerPlayer p : level.players()) addAround(keep, p.blockPosition());
            level.keepLoaded(keep);
        }
    }

    private static void addAround(Set<ChunkPos> keep, BlockPos pos) {
        int cx = pos.getX() >> 4, cz = pos.getZ() >> 4;
        for (int dx = -LOADED_RADIUS; dx <= LOADED_RADIUS; dx++) {
            for (int dz = -LOADED_RADIUS; dz <= LOADED_RADIUS; dz++) keep.add(new ChunkPos(cx + dx, cz + dz));
        }
    }

    /** Runs a console line as the operator standing at the overworld spawn; returns the replies. */
    public List<Component> runCommand(String line) {
        BlockPos spawn = overworld().getRespawnData().globalPos().pos();
        List<Component> replies = new ArrayList<>();
        Vec3 at = new Vec3(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
        execute(line, new CommandSourceStack(overworld(), at, OPERATOR, replies::add), replies::add);
        return replies;
    }

    /** Runs a line typed by an operator player: the replies also reach the player's chat. */
    public List<Component> runCommand(ServerPlayer player, String line) {
        return runCommand(player, OPERATOR, line);
    }

    /** Runs a line typed by a player with the given permission level (0 = not an operator). */
    public List<Component> runCommand(ServerPlayer player, int permission, String line) {
        List<Component> replies = new ArrayList<>();
        Consumer<Component> out = c -> {
            replies.add(c);
            player.sendSystemMessage(c, false);
        };
        execute(line, source(player, permission, out), out);
        return replies;
    }

    /** What a player's chat box offers for a partly typed line, from the server's commands. */
    public List<String> suggest(ServerPlayer player, int permission, String text) {
        return dispatcher.getCompletionSuggestions(text, source(player, permission, c -> {}));
    }

    /** The player as a command source: where they stand, with the given permission level. */
    private static CommandSourceStack source(ServerPlayer player, int permission, Consumer<Component> out) {
        Vec3 at = new Vec3(player.getX(), player.getY(), player.getZ());
        return new CommandSourceStack((ServerLevel) player.level(), at, permission, out);
    }

    private void execute(String line, CommandSourceStack source, Consumer<Component> out) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            out.accept(Component.literal(e.getMessage()).withStyle(ChatFormatting.RED));
        } catch (RuntimeException e) {
            // Vanilla reports a crashing command to its sender instead of stopping the server.
            LOG.error("Command '{}' failed", command, e);
            out.accept(Component.literal("An unexpected error occurred trying to execute that command: " + e)
                    .withStyle(ChatFormatting.RED));
        }
    }

    /** Stops as a server does: Stopping, save, unload each level, Stopped. */
    public void stop() {
        if (!running) return;
        running = false;
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        for (ServerLevel level : levels.values()) level.save();
        for (ServerLevel level : levels.values()) NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
        ConfigFiles.clear();
        if (loader.client()) {
            Minecraft.getInstance().level = null;
            Minecraft.getInstance().setConnection(null);
        }
        LOG.info("Server stopped");
    }
}
