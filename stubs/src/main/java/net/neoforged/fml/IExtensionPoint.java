// Stand-in for the host's net.neoforged.fml.IExtensionPoint.
package net.neoforged.fml;


public interface IExtensionPoint {
}
