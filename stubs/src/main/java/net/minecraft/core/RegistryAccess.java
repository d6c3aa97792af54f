// Stand-in for the host's net.minecraft.core.RegistryAccess.
package net.minecraft.core;


public interface RegistryAccess extends HolderLookup.Provider {
}
