// Stand-in for the host's net.neoforged.fml.IExtensionPoint.
package net.neoforged.fml;

/** Marker for what a mod offers to the host (the config screen factory, for one). */
public interface IExtensionPoint {
}
