// Stand-in for the host's net.neoforged.fml.loading.FMLPaths.
package net.neoforged.fml.loading;

import java.nio.file.*;

public enum FMLPaths {
    CONFIGDIR;
    public Path get() { return null; }
}
