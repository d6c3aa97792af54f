// Stand-in for the host's net.neoforged.fml.ModContainer.
package net.neoforged.fml;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public abstract class ModContainer {
    public ModContainer() {}
    public void registerConfig(ModConfig.Type a0, IConfigSpec a1, String a2) {}
    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> a0, T a1) {}
}
