// Stand-in host: the en_us language table, merged from every assets/*/lang/en_us.json on the classpath.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.network.chat.Component;

public final class Lang {
    private static final Pattern FILE = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    // %s, %2$s and %% as Minecraft's translatable text takes them.
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private static Map<String, String> table;

    private Lang() {}

    /** Every translation, read once on first use. */
    public static synchronized Map<String, String> table() {
        if (table == null) {
            try {
                table = Collections.unmodifiableMap(load());
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Could not read the language files", e);
            }
        }
        return table;
    }

    public static String get(String key, String orElse) {
        return table().getOrDefault(key, orElse);
    }

    /**
     * Fills a template's %s / %n$s slots: Components render through getString, anything else
     * through String.valueOf. A slot with no argument or an unknown conversion makes the whole
     * template show unformatted, as in the game.
     */
    public static String format(String template, Object... args) {
        Matcher m = ARG.matcher(template);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        int last = 0;
        while (m.find()) {
            sb.append(template, last, m.start());
            last = m.end();
            String type = m.group(2);
            if (type.equals("%") && m.group(1) == null) {
                sb.append('%');
                continue;
            }
            int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (!type.equals("s") || i < 0 || i >= args.length) {
                return template;
            }
            sb.append(args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]));
        }
        return sb.append(template.substring(last)).toString();
    }

    // The names of the lang files are found by listing each classpath root: its assets folder when
    // it is a directory, its entries when it is a jar. Roots are found through "assets" and, for jars
    // stored without folder entries, through "META-INF". Every copy of each name is then read, later
    // ones overriding.
    private static Map<String, String> load() throws IOException, URISyntaxException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = Lang.class.getClassLoader();
        }
        TreeSet<String> names = new TreeSet<>();
        for (String probe : List.of("assets", "META-INF")) {
            for (URL root : Collections.list(loader.getResources(probe))) {
                if (root.getProtocol().equals("file")) {
                    Path assets = Path.of(root.toURI()).resolveSibling("assets");
                    if (Files.isDirectory(assets)) {
                        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(assets)) {
                            for (Path ns : dirs) {
                                names.add("assets/" + ns.getFileName() + "/lang/en_us.json");
                            }
                        }
                    }
                } else if (root.openConnection() instanceof JarURLConnection jar) {
                    jar.setUseCaches(false);
                    try (JarFile file = jar.getJarFile()) {
                        file.stream().map(e -> e.getName()).filter(n -> FILE.matcher(n).matches()).forEach(names::add);
                    }
                }
            }
        }
        Map<String, String> out = new HashMap<>();
        for (String name : names) {
            for (URL url : Collections.list(loader.getResources(name))) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                        out.put(e.getKey(), e.getValue().getAsString());
                    }
                } catch (RuntimeException e) {
                    throw new IOException("Bad language file " + url, e);
                }
            }
        }
        return out;
    }
}
