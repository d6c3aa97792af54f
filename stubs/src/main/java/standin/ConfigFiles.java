// Stand-in host: the config file loader and watcher (NeoForge's ConfigTracker and file watcher).
package standin;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads each registered config from FMLPaths.CONFIGDIR, writes defaults (with comments) when the
 * file is missing, corrects out-of-spec values and saves them, posts ModConfigEvent.Loading; poll()
 * reloads a file whose contents changed on disk and posts ModConfigEvent.Reloading.
 */
public final class ConfigFiles {
    private static final Logger LOG = LoggerFactory.getLogger("ConfigFiles");

    /** A loaded config file and the bytes last read or written, to tell outside edits apart. */
    private static final class Tracked {
        final ModConfig config;
        final ModConfigSpec spec;
        final Path file;
        final IEventBus bus;
        byte[] lastBytes;

        Tracked(ModConfig config, ModConfigSpec spec, Path file, IEventBus bus) {
            this.config = config;
            this.spec = spec;
            this.file = file;
            this.bus = bus;
        }
    }

    private static final List<Tracked> TRACKED = new ArrayList<>();

    private ConfigFiles() {}

    /** Loads every config the container registered, then posts Loading for each on modBus. */
    public static synchronized void load(ModContainer container, IEventBus modBus) {
        for (ModConfig config : container.getConfigs()) {
            if (!(config.getSpec() instanceof ModConfigSpec spec)) continue;
            // A new start in the same JVM (tests) replaces the earlier file for the same spec.
            TRACKED.removeIf(t -> t.spec == spec);
            Tracked t = new Tracked(config, spec, FMLPaths.CONFIGDIR.get().resolve(config.getFileName()), modBus);
            try {
                read(t);
            } catch (ParsingException e) {
                // As NeoForge does: keep the unreadable file as a backup and start from defaults.
                Path bak = t.file.resolveSibling(t.file.getFileName() + ".bak");
                LOG.warn("Config {} is not valid TOML ({}); moved to {} and rewritten with defaults",
                        t.file, e.getMessage(), bak.getFileName());
                try {
                    Files.move(t.file, bak, StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException io) {
                    throw new UncheckedIOException(io);
                }
                read(t);
            }
            TRACKED.add(t);
            modBus.post(new ModConfigEvent.Loading(config));
        }
    }

    /** Reloads each file whose contents changed since it was last read or written (host: once a second). */
    public static synchronized void poll() {
        for (Tracked t : TRACKED) {
            byte[] now;
            try {
                now = Files.readAllBytes(t.file);
            } catch (IOException e) {
                continue; // deleted or being replaced: keep the loaded values for now
            }
            // Contents rather than the modification time: an edit within the clock's granularity
            // of our own save still counts.
            if (Arrays.equals(now, t.lastBytes)) continue;
            try {
                read(t);
            } catch (RuntimeException e) {
                LOG.warn("Could not reload config {}: {}", t.file, e.toString());
                t.lastBytes = now; // a half-written or broken file: wait for the next change
                continue;
            }
            LOG.info("Config {} changed on disk; reloaded", t.file.getFileName());
            t.bus.post(new ModConfigEvent.Reloading(t.config));
        }
    }

    /** Forgets every tracked file (the host calls this when its server stops). */
    public static synchronized void clear() {
        TRACKED.clear();
    }

    // Reads the file (missing = empty), corrects it against the spec, saves when anything changed.
    private static void read(Tracked t) {
        try {
            Files.createDirectories(t.file.getParent());
            CommentedConfig raw = newConfig();
            boolean exists = Files.isRegularFile(t.file);
            if (exists) {
                String text = Files.readString(t.file, StandardCharsets.UTF_8);
                try (Reader r = new StringReader(text)) {
                    new TomlParser().parse(r, raw, ParsingMode.REPLACE);
                }
            } else {
                LOG.info("Writing default config {}", t.file);
            }
            CommentedConfig fixed = newConfig();
            int changes = t.spec.correct(raw, fixed);
            if (exists && changes > 0) LOG.warn("Config {}: corrected {} values or comments", t.file.getFileName(), changes);
            t.spec.acceptConfig(fixed, () -> write(t));
            if (!exists || changes > 0) write(t);
            else t.lastBytes = Files.readAllBytes(t.file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static synchronized void write(Tracked t) {
        new TomlWriter().write(t.spec.getLoadedConfig(), t.file, WritingMode.REPLACE);
        try {
            t.lastBytes = Files.readAllBytes(t.file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Insertion-ordered, so the file keeps the spec's section and value order.
    private static CommentedConfig newConfig() {
        return CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
    }
}
