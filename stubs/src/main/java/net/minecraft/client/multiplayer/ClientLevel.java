// Stand-in for the host's net.minecraft.client.multiplayer.ClientLevel.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** The client's view of a level: in one process it reads through to the server's level. */
public class ClientLevel extends Level {
    private final Level source;

    public ClientLevel(Level source) {
        super(source.dimension(), 0L);
        this.source = source;
    }

    @Override public RegistryAccess registryAccess() { return source.registryAccess(); }

    @Override public BlockState getBlockState(BlockPos pos) { return source.getBlockState(pos); }

    @Override public long getGameTime() { return source.getGameTime(); }
}
