// Stand-in host: the world folder (chunk and entity files, players, saved data, level clock) and JSON-backed ValueInput/ValueOutput.
package standin;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Chunks go to {@code <level dir>/chunks/<x>_<z>.json}: per non-empty section a palette of block
 * states and run-length pairs (count, palette index) over its blocks in y, z, x order, plus each
 * persisted attachment written by its serializer. The entities standing in a chunk go beside it, to
 * {@code <level dir>/entities/<x>_<z>.json}, and each player's attachments to
 * {@code <world dir>/playerdata/<name>.json}.
 */
public final class WorldStorage {
    private static final Gson GSON = new GsonBuilder().create();

    private WorldStorage() {}

    /** The JSON in a file, or null when it is missing or unreadable. */
    public static JsonElement readJson(Path file) {
        if (!Files.isRegularFile(file)) return null;
        try {
            return JsonParser.parseString(Files.readString(file));
        } catch (IOException | JsonParseException e) {
            System.err.println("[world] cannot read " + file + ": " + e.getMessage());
            return null;
        }
    }

    /** Writes through a temporary file so a stopped run never leaves half a file. */
    public static void writeJson(Path file, JsonElement json) {
        try {
            Files.createDirectories(file.getParent());
            Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
            Files.writeString(tmp, GSON.toJson(json));
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static long readGameTime(ServerLevel level) {
        JsonElement j = readJson(level.getDirectory().resolve("level.json"));
        return j != null && j.isJsonObject() ? input(j.getAsJsonObject()).getLongOr("gameTime", 0L) : 0L;
    }

    public static void writeGameTime(ServerLevel level) {
        JsonObject o = new JsonObject();
        o.addProperty("gameTime", level.getGameTime());
        // The game time goes to a level.json beside each level here, while vanilla keeps the
        // world's time in the single NBT file level.dat.
        writeJson(level.getDirectory().resolve("level.json"), o);
    }

    /** The chunk's file in one of the level's folders: "chunks" for its blocks, "entities" for what stands in it. */
    private static Path chunkFile(ServerLevel level, String folder, ChunkPos pos) {
        // Each chunk gets its own JSON file here, whereas vanilla packs 32 by 32 chunks into NBT
        // region files (r.<x>.<z>.mca) under the dimension's region folder.
        return level.getDirectory().resolve(folder).resolve(pos.x() + "_" + pos.z() + ".json");
    }

    public static void saveChunk(ServerLevel level, LevelChunk chunk) {
        JsonArray sections = new JsonArray();
        LevelChunkSection[] all = chunk.getSections();
        for (int i = 0; i < all.length; i++) {
            LevelChunkSection s = all[i];
            if (s.hasOnlyAir()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("y", i + (chunk.getMinY() >> 4));
            JsonArray palette = new JsonArray();
            for (BlockState st : s.palette()) palette.add(BlockState.CODEC.encodeStart(JsonOps.INSTANCE, st).getOrThrow());
            o.add("palette", palette);
            short[] idx = s.indices();
            if (idx != null) {
                JsonArray runs = new JsonArray();
                for (int n = 0; n < idx.length; ) {
                    int start = n;
                    while (n < idx.length && idx[n] == idx[start]) n++;
                    runs.add(n - start);
                    runs.add(idx[start]);
                }
                o.add("runs", runs);
            }
            sections.add(o);
        }
        JsonObject root = new JsonObject();
        root.add("sections", sections);
        root.add("attachments", writeAttachments(chunk));
        writeJson(chunkFile(level, "chunks", chunk.getPos()), root);
        // Only the palette, block runs and attachments are written, so block entities, heightmaps
        // and other chunk data vanilla saves are not kept and are rebuilt on read.
        chunk.setUnsaved(false);
    }

    /** Each persisted attachment of the holder, written by its serializer under its type's id. */
    private static JsonObject writeAttachments(IAttachmentHolder holder) {
        JsonObject attachments = new JsonObject();
        for (Map.Entry<AttachmentType<?>, Object> e : holder.attachmentMap().entrySet()) {
            JsonObject o = writeAttachment(e.getKey(), e.getValue());
            Identifier id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(e.getKey());
            if (o != null && id != null) attachments.add(id.toString(), o);
        }
        return attachments;
    }

    @SuppressWarnings("unchecked")
    private static <T> JsonObject writeAttachment(AttachmentType<T> type, Object value) {
        IAttachmentSerializer<T> ser = type.serializer();
        JsonObject o = new JsonObject();
        return ser != null && ser.write((T) value, output(o)) ? o : null;
    }

    /** The chunk as saved, or null when it was never saved (then it is generated). */
    public static LevelChunk readChunk(ServerLevel level, ChunkPos pos) {
        JsonElement json = readJson(chunkFile(level, "chunks", pos));
        if (json == null || !json.isJsonObject()) return null;
        JsonObject root = json.getAsJsonObject();
        LevelChunk chunk = new LevelChunk(level, pos);
        for (JsonElement e : root.getAsJsonArray("sections")) {
            JsonObject o = e.getAsJsonObject();
            int i = chunk.getSectionIndexFromSectionY(o.get("y").getAsInt());
            if (i < 0 || i >= chunk.getSections().length) continue;
            JsonArray pj = o.getAsJsonArray("palette");
            BlockState[] palette = new BlockState[pj.size()];
            for (int n = 0; n < palette.length; n++) palette[n] = BlockState.CODEC.parse(JsonOps.INSTANCE, pj.get(n)).getOrThrow();
            short[] idx = null;
            if (o.has("runs")) {
                idx = new short[4096];
                JsonArray runs = o.getAsJsonArray("runs");
                for (int r = 0, n = 0; r + 1 < runs.size(); r += 2) {
                    int len = runs.get(r).getAsInt();
                    short v = runs.get(r + 1).getAsShort();
                    Arrays.fill(idx, n, Math.min(4096, n + len), v);
                    n += len;
                }
            }
            chunk.getSections()[i] = LevelChunkSection.of(palette, idx);
        }
        readAttachments(chunk, root.getAsJsonObject("attachments"));
        chunk.primeHeightmaps(Heightmap.Types.WORLD_SURFACE, Heightmap.Types.OCEAN_FLOOR,
                Heightmap.Types.MOTION_BLOCKING, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        chunk.findBlockEntities();
        chunk.setUnsaved(false);
        return chunk;
    }

    private static void readAttachments(IAttachmentHolder holder, JsonObject attachments) {
        if (attachments == null) return;
        for (Map.Entry<String, JsonElement> e : attachments.entrySet()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.getValue(Identifier.parse(e.getKey()));
            if (type != null && type.serializer() != null) readAttachment(holder, type, e.getValue().getAsJsonObject());
        }
    }

    private static <T> void readAttachment(IAttachmentHolder holder, AttachmentType<T> type, JsonObject o) {
        T value = type.serializer().read(holder, input(o));
        if (value != null) holder.attachmentMap().put(type, value);
    }

    // ------------------------------------------------------------------ entities and players

    /** Writes the entities standing in the chunk: type, what the entity saves, attachments. None removes the file. */
    public static void saveEntities(ServerLevel level, ChunkPos pos, List<Entity> entities) {
        Path file = chunkFile(level, "entities", pos);
        if (entities.isEmpty()) {
            try {
                Files.deleteIfExists(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return;
        }
        JsonArray all = new JsonArray();
        for (Entity e : entities) {
            JsonObject o = new JsonObject();
            o.addProperty("id", BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()).toString());
            e.saveWithoutId(output(o));
            o.add("attachments", writeAttachments(e));
            all.add(o);
        }
        writeJson(file, all);
    }

    /** Recreates in the level the entities saved with the chunk. */
    public static void loadEntities(ServerLevel level, ChunkPos pos) {
        JsonElement json = readJson(chunkFile(level, "entities", pos));
        if (json == null || !json.isJsonArray()) return;
        for (JsonElement j : json.getAsJsonArray()) {
            JsonObject o = j.getAsJsonObject();
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(o.get("id").getAsString()));
            Entity e = type == null ? null : type.create(level);
            if (e == null) continue;
            readAttachments(e, o.getAsJsonObject("attachments"));
            e.load(input(o));
            level.addFreshEntity(e);
        }
    }

    private static Path playerFile(ServerPlayer player) {
        // Player files are named after the scoreboard name here, while vanilla names them by the
        // player's UUID as NBT .dat files.
        return player.serverLevel().getDirectory().getParent().resolve("playerdata").resolve(player.getScoreboardName() + ".json");
    }

    public static void savePlayer(ServerPlayer player) {
        JsonObject o = new JsonObject();
        // Only the player's attachments are saved, not the position, inventory and other state
        // vanilla writes for a player.
        o.add("attachments", writeAttachments(player));
        writeJson(playerFile(player), o);
    }

    /** A joining player gets back the attachments saved under its name. */
    public static void loadPlayer(ServerPlayer player) {
        JsonElement json = readJson(playerFile(player));
        if (json != null && json.isJsonObject()) readAttachments(player, json.getAsJsonObject().getAsJsonObject("attachments"));
    }

    // ------------------------------------------------------------------ JSON values

    /** A ValueOutput writing into the given object. */
    public static ValueOutput output(JsonObject o) {
        // Values are written as JSON properties here, where vanilla's ValueOutput implementations
        // write NBT tags.
        return new ValueOutput() {
            @Override public void putBoolean(String k, boolean v) { o.addProperty(k, v); }
            @Override public void putInt(String k, int v) { o.addProperty(k, v); }
            @Override public void putLong(String k, long v) { o.addProperty(k, v); }
            @Override public <T> void store(String k, Codec<T> codec, T v) { o.add(k, codec.encodeStart(JsonOps.INSTANCE, v).getOrThrow()); }
        };
    }

    /** A ValueInput reading the given object. */
    public static ValueInput input(JsonObject o) {
        return new ValueInput() {
            private JsonPrimitive prim(String k) {
                JsonElement e = o.get(k);
                return e != null && e.isJsonPrimitive() ? e.getAsJsonPrimitive() : null;
            }
            private Number num(String k) {
                JsonPrimitive p = prim(k);
                return p != null && p.isNumber() ? p.getAsNumber() : null;
            }
            @Override public boolean getBooleanOr(String k, boolean f) {
                JsonPrimitive p = prim(k);
                return p != null && p.isBoolean() ? p.getAsBoolean() : f;
            }
            @Override public int getIntOr(String k, int f) { Number n = num(k); return n != null ? n.intValue() : f; }
            @Override public long getLongOr(String k, long f) { Number n = num(k); return n != null ? n.longValue() : f; }
            @Override public <T> Optional<T> read(String k, Codec<T> codec) {
                return o.has(k) ? codec.parse(JsonOps.INSTANCE, o.get(k)).result() : Optional.empty();
            }
        };
    }
}
