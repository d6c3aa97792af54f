// Stand-in for the host's snownee.jade.api.IWailaCommonRegistration.
package snownee.jade.api;

import net.minecraft.world.level.block.Block;

/**
 * Only block data providers can be registered here, unlike Jade's registration.
 */
public interface IWailaCommonRegistration {
    void registerBlockDataProvider(IServerDataProvider<BlockAccessor> provider, Class<? extends Block> blockClass);
}
