// Stand-in host: Jade's round trip for the block a player looks at (server data over a ByteBuf, client tooltip).
package standin;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

/**
 * Calls every @WailaPlugin's register and registerClient, then for the block the player looks at:
 * the matching server providers write their data (encoded by their StreamCodec onto a netty
 * buffer, as it would cross the network), and the matching client providers add tooltip lines.
 */
public final class JadeRuntime {
    private static final IPluginConfig CONFIG = new IPluginConfig() {};

    private record Target(Level getLevel, BlockPos getPosition, BlockState getBlockState,
                          Map<Identifier, byte[]> getServerData) implements BlockAccessor {}

    private JadeRuntime() {}

    /** The tooltip lines Jade would show for the block the player looks at (none when no block is in reach). */
    public static List<Component> tooltip(ServerPlayer player) {
        List<Map.Entry<Class<? extends Block>, IServerDataProvider<BlockAccessor>>> server = new ArrayList<>();
        List<Map.Entry<Class<? extends Block>, IBlockComponentProvider>> client = new ArrayList<>();
        IWailaCommonRegistration common = (p, c) -> server.add(new SimpleEntry<>(c, p));
        IWailaClientRegistration clientReg = (p, c) -> client.add(new SimpleEntry<>(c, p));
        for (Class<?> c : Loader.classesAnnotated(WailaPlugin.class)) {
            IWailaPlugin plugin;
            try {
                plugin = (IWailaPlugin) c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Jade plugin " + c.getName() + " cannot be created", e);
            }
            plugin.register(common);
            plugin.registerClient(clientReg);
        }

        HitResult hit = player.pick(player.blockInteractionRange(), 1.0F, false);
        if (hit.getType() != HitResult.Type.BLOCK) return List.of();
        BlockPos pos = ((BlockHitResult) hit).getBlockPos();
        Level level = player.level();
        Target target = new Target(level, pos, level.getBlockState(pos), new LinkedHashMap<>());
        Block block = target.getBlock();

        // server side: each provider registered for this block's class puts its encoded data
        for (Map.Entry<Class<? extends Block>, IServerDataProvider<BlockAccessor>> e : server) {
            if (e.getKey().isInstance(block) && e.getValue().shouldRequestData(target)) {
                e.getValue().appendServerData(target.getServerData(), target);
            }
        }
        // client side: the components read the received data back
        List<Component> lines = new ArrayList<>();
        for (Map.Entry<Class<? extends Block>, IBlockComponentProvider> e : client) {
            if (e.getKey().isInstance(block)) e.getValue().appendTooltip(lines::add, target, CONFIG);
        }
        return lines;
    }
}
