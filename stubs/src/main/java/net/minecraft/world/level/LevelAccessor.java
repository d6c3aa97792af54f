// Stand-in for the host's net.minecraft.world.level.LevelAccessor.
package net.minecraft.world.level;


public interface LevelAccessor extends BlockGetter {
}
