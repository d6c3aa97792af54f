// Stand-in for the host's net.neoforged.fml.config.ModConfig.
package net.neoforged.fml.config;

import net.neoforged.fml.ModContainer;

/** One config a mod registered: its type, spec and file name under the config folder. */
public class ModConfig {
    private final Type type;
    private final IConfigSpec spec;
    private final ModContainer container;
    private final String fileName;

    public ModConfig(Type type, IConfigSpec spec, ModContainer container, String fileName) {
        this.type = type;
        this.spec = spec;
        this.container = container;
        this.fileName = fileName;
    }

    public Type getType() { return type; }

    public IConfigSpec getSpec() { return spec; }

    public String getFileName() { return fileName; }

    public String getModId() { return container.getModId(); }

    public static enum Type {
        LOCAL, COMMON, CLIENT, SERVER, STARTUP;
    }
}
