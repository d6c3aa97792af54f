// Stand-in for the host's snownee.jade.api.IWailaClientRegistration.
package snownee.jade.api;

import net.minecraft.world.level.block.Block;

/**
 * Only block components can be registered here, unlike Jade's registration.
 */
public interface IWailaClientRegistration {
    void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> blockClass);
}
