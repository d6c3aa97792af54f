// Stand-in for the host's net.minecraft.commands.arguments.coordinates.Coordinates.
package net.minecraft.commands.arguments.coordinates;


public interface Coordinates {
}
