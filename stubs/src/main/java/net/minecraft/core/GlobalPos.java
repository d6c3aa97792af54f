// Stand-in for the host's net.minecraft.core.GlobalPos.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class GlobalPos {
    public GlobalPos() {}
    public ResourceKey<Level> dimension() { return null; }
    public BlockPos pos() { return null; }
}
