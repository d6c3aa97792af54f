// Stand-in for the host's net.neoforged.fml.config.ModConfig.
package net.neoforged.fml.config;

/** One config a mod registered: its spec and file name under the config folder. */
public class ModConfig {
    private final IConfigSpec spec;
    private final String fileName;

    public ModConfig(IConfigSpec spec, String fileName) {
        this.spec = spec;
        this.fileName = fileName;
    }

    public IConfigSpec getSpec() { return spec; }

    public String getFileName() { return fileName; }

    public static enum Type {
        LOCAL, COMMON, CLIENT, SERVER, STARTUP;
    }
}
