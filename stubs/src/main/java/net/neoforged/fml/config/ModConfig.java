// Stand-in for the host's net.neoforged.fml.config.ModConfig.
package net.neoforged.fml.config;


public class ModConfig {
    public ModConfig() {}
    public IConfigSpec getSpec() { return null; }
    public static enum Type {
        LOCAL;
    }
}
