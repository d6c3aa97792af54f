// Stand-in for the host's net.minecraft.world.level.storage.DimensionDataStorage.
package net.minecraft.world.level.storage;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** A level's saved data, one JSON file per type in {@code <level>/data/<namespace>_<path>.json}. */
public class DimensionDataStorage {
    private final Path dir;
    private final Map<Identifier, Entry<?>> cache = new LinkedHashMap<>();

    private record Entry<T extends SavedData>(SavedDataType<T> type, T data) {}

    public DimensionDataStorage(Path dir) { this.dir = dir; }

    private Path file(Identifier id) { return dir.resolve(id.getNamespace() + "_" + id.getPath().replace('/', '_') + ".json"); }

    /** The loaded data of this type: read from its file through the type's codec, else a fresh one. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        Entry<?> e = cache.get(type.id());
        if (e != null) return (T) e.data();
        T data = null;
        JsonElement json = standin.WorldStorage.readJson(file(type.id()));
        if (json != null) {
            data = type.codec().parse(JsonOps.INSTANCE, json).result().orElse(null);
            // A file the codec cannot read is left as it is and a fresh one used, as the host does.
            if (data == null) System.err.println("[world] cannot read saved data " + file(type.id()));
        }
        if (data == null) data = type.constructor().get();
        cache.put(type.id(), new Entry<>(type, data));
        return data;
    }

    /** Writes every dirty data through its codec. */
    public void save() {
        for (Entry<?> e : cache.values()) write(e);
    }

    private <T extends SavedData> void write(Entry<T> e) {
        if (!e.data().isDirty()) return;
        JsonElement json = e.type().codec().encodeStart(JsonOps.INSTANCE, e.data()).getOrThrow();
        standin.WorldStorage.writeJson(file(e.type().id()), json);
        e.data().setDirty(false);
    }
}
