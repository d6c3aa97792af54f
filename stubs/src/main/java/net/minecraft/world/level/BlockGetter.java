// Stand-in for the host's net.minecraft.world.level.BlockGetter.
package net.minecraft.world.level;


public interface BlockGetter {
}
