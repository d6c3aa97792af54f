/*
 * Bootstraps the mod on both sides. It migrates and registers the config file, registers
 * attachments, items, entities and loot on the mod bus, then routes game-bus events to the feature
 * classes through lambdas. Where several features react to the same event they share one listener,
 * and the order inside each lambda is the order in which they run. Config load, config reload and
 * tag updates all end the same way: Lists is rebuilt, then the BlockSmelting cache is cleared. The
 * static helpers at the end give every feature a shared debug logger and server-only chat and
 * action-bar output.
 */
package com.dalvevel.lavadynamics;

import com.dalvevel.lavadynamics.command.LavaDynamicsCommand;
import com.dalvevel.lavadynamics.config.ConfigMigration;
import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.config.Lists;
import com.dalvevel.lavadynamics.data.ModAttachments;
import com.dalvevel.lavadynamics.entity.ModEntities;
import com.dalvevel.lavadynamics.item.ModItems;
import com.dalvevel.lavadynamics.loot.ModLoot;
import com.dalvevel.lavadynamics.nether.HarderNether;
import com.dalvevel.lavadynamics.smelt.BlockSmelting;
import com.dalvevel.lavadynamics.smelt.ItemSmelting;
import com.dalvevel.lavadynamics.volcano.VolcanoManager;
import com.dalvevel.lavadynamics.vulcan.CauldronBrewing;
import com.dalvevel.lavadynamics.vulcan.VulcanAnvil;
import com.dalvevel.lavadynamics.vulcan.WandAggro;
import com.dalvevel.lavadynamics.vulcan.WandCasting;
import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.entity.EntityInvulnerabilityCheckEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.slf4j.Logger;

/**
 * Mod entry point. Wires:
 * <ul>
 *   <li>config load + reload</li>
 *   <li>{@link VolcanoManager}: chunk load/unload, level unload, level tick,
 *       server start/stop</li>
 *   <li>{@link BlockSmelting}: neighbour-notify, level unload, level tick</li>
 *   <li>{@link ItemSmelting}: per-entity tick + invulnerability check</li>
 *   <li>{@link HarderNether}: player tick + dimension change</li>
 *   <li>{@link CauldronBrewing}: level tick, player tick, cauldron right-click,
 *       item entity tick</li>
 *   <li>{@link WandCasting}: right-click on blocks and items</li>
 *   <li>{@link WandAggro}: mob tick</li>
 *   <li>{@link VulcanAnvil}: anvil update</li>
 *   <li>{@link LavaDynamicsCommand}</li>
 * </ul>
 *
 * Client-only setup lives in {@code com.dalvevel.lavadynamics.client.LavaDynamicsClient},
 * loaded {@code dist = CLIENT}.
 */
@Mod(LavaDynamics.MOD_ID)
public final class LavaDynamics {
    public static final String MOD_ID = "lavadynamics";
    /**
     * File name under the config directory, used for both migration and registration so that both
     * act on the same file.
     */
    public static final String CONFIG_FILE = "lavadynamics-common.toml";

    public static final Logger LOG = LogUtils.getLogger();

    public LavaDynamics(ModContainer container, IEventBus modBus) {
        // migrate the config file before it is registered and loaded
        ConfigMigration.run(FMLPaths.CONFIGDIR.get().resolve(CONFIG_FILE));

        container.registerConfig(ModConfig.Type.LOCAL, LDConfig.SPEC, CONFIG_FILE);

        // Deferred registers go on the mod bus; from NeoForge.EVENT_BUS onward the listeners
        // handle gameplay events.
        ModAttachments.register(modBus);
        ModItems.register(modBus);
        ModEntities.register(modBus);
        ModLoot.register(modBus);

        // Both the initial load and later reloads go through onConfig, which ignores any config
        // other than LDConfig.SPEC.
        modBus.addListener((ModConfigEvent.Loading e) -> onConfig(e.getConfig()));
        modBus.addListener((ModConfigEvent.Reloading e) -> onConfig(e.getConfig()));

        IEventBus bus = NeoForge.EVENT_BUS;

        // chunk and level lifecycle
        bus.addListener((ChunkEvent.Load e) -> VolcanoManager.onChunkLoad(e));
        bus.addListener((ChunkEvent.Unload e) -> VolcanoManager.onChunkUnload(e));
        // One unload listener drives both features, so volcano state and block-smelting state for
        // a level are dropped together, volcanoes first.
        bus.addListener((LevelEvent.Unload e) -> {
            VolcanoManager.onLevelUnload(e);
            BlockSmelting.onLevelUnload(e);
        });
        // Runs per level after that level has ticked; volcanoes, block smelting and cauldron
        // brewing run in this order every time.
        bus.addListener((LevelTickEvent.Post e) -> {
            VolcanoManager.onLevelTick(e);
            BlockSmelting.onLevelTick(e);
            CauldronBrewing.onLevelTick(e);
        });

        // smelting
        bus.addListener((BlockEvent.NeighborNotifyEvent e) -> BlockSmelting.onNeighborNotify(e));
        // Three separate Pre entity-tick listeners are registered: this one, and two at the end
        // for cauldron item ticks and wand aggro.
        bus.addListener((EntityTickEvent.Pre e) -> ItemSmelting.onEntityTick(e));
        bus.addListener((EntityInvulnerabilityCheckEvent e) -> ItemSmelting.onInvulnerabilityCheck(e));

        // harder, more hostile Nether
        bus.addListener((PlayerTickEvent.Post e) -> HarderNether.onPlayerTick(e));
        bus.addListener((PlayerTickEvent.Post e) -> CauldronBrewing.onPlayerTick(e));
        bus.addListener((PlayerEvent.PlayerChangedDimensionEvent e) -> HarderNether.onChangedDimension(e));

        bus.addListener((RegisterCommandsEvent e) -> LavaDynamicsCommand.register(e.getDispatcher()));

        // Lists is rebuilt first, so that once BlockSmelting's cache is cleared it works from the
        // new tag contents rather than from entries computed with the old ones.
        bus.addListener((TagsUpdatedEvent e) -> {
            Lists.rebuild();
            // tags changed: rebuilt lists invalidate the smelting cache
            BlockSmelting.clearCache();
        });
        // Volcano lifecycle: a summary is logged once the server has started, onServerStopping
        // receives the stopping event before shutdown, and clearAll runs only after the server has
        // stopped.
        bus.addListener((ServerStartedEvent e) -> VolcanoManager.logSummary());
        bus.addListener((ServerStoppingEvent e) -> VolcanoManager.onServerStopping(e));
        bus.addListener((ServerStoppedEvent e) -> VolcanoManager.clearAll());
        // Cauldron brewing and wand casting both see every block right-click, cauldron first.
        // Whatever the first call does to the event, the second is still invoked here.
        bus.addListener((PlayerInteractEvent.RightClickBlock e) -> {
            CauldronBrewing.onRightClick(e);
            WandCasting.onRightClickBlock(e);
        });
        bus.addListener((PlayerInteractEvent.RightClickItem e) -> WandCasting.onRightClick(e));

        bus.addListener((AnvilUpdateEvent e) -> VulcanAnvil.onUpdate(e));
        bus.addListener((EntityTickEvent.Pre e) -> CauldronBrewing.onItemTick(e));
        bus.addListener((EntityTickEvent.Pre e) -> WandAggro.onMobTick(e));
    }

    /**
     * The spec check limits the rebuild to LDConfig; the rebuild-then-clear order matches the tag
     * listener.
     */
    private static void onConfig(ModConfig config) {
        if (config.getSpec() == LDConfig.SPEC) {
            Lists.rebuild();
            BlockSmelting.clearCache();
        }
    }

    // ── helpers used across the mod ─────────────────────────────────────────────

    public static void debug(String msg, Object... args) {
        // isLoaded is checked first, so debug calls made before the config loads are dropped
        // without reading DEBUG. Args fill SLF4J {} placeholders, e.g. debug("chunk {}", pos) logs
        // "[debug] chunk " followed by pos at info level.
        if (LDConfig.SPEC.isLoaded() && LDConfig.DEBUG.get()) {
            LOG.info("[debug] " + msg, args);
        }
    }

    /** Server-aware chat helper: no-op unless the player is a server player. */
    public static void chat(Player player, Component text) {
        // The false overlay flag sends the text as a regular chat line.
        if (player instanceof ServerPlayer sp) sp.sendSystemMessage(text, false);
    }

    /**
     * Same as chat, but the true overlay flag shows the text above the hotbar; client-side Player
     * instances receive nothing.
     */
    public static void actionBar(Player player, Component text) {
        if (player instanceof ServerPlayer sp) sp.sendSystemMessage(text, true);
    }
}
