// Stand-in for the host's net.neoforged.fml.loading.FMLPaths.
package net.neoforged.fml.loading;

import java.nio.file.Path;

/** The run folder (GAMEDIR) and its config folder; the host sets the run folder at start. */
public enum FMLPaths {
    GAMEDIR,
    CONFIGDIR;

    // Like a launched game, the working directory is the run folder until the host says otherwise.
    private static volatile Path gameDir = Path.of("").toAbsolutePath();

    public static void setGameDir(Path dir) { gameDir = dir.toAbsolutePath(); }

    public Path get() { return this == GAMEDIR ? gameDir : gameDir.resolve("config"); }
}
