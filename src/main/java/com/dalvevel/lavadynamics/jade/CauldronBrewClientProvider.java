package com.dalvevel.lavadynamics.jade;

import com.dalvevel.lavadynamics.vulcan.CauldronBrewing;

import net.minecraft.resources.Identifier;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

/**
 * Jade hook, client side: turns the brew hint synced by
 * {@link CauldronBrewProvider} into a tooltip line on the cauldron, using
 * {@link CauldronBrewing#statusLine}.
 */
public final class CauldronBrewClientProvider implements IBlockComponentProvider {
    public static final CauldronBrewClientProvider INSTANCE = new CauldronBrewClientProvider();

    private CauldronBrewClientProvider() {}

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        // An empty result means the server sent no hint, so no tooltip line is added.
        CauldronBrewProvider.INSTANCE.decodeFromData(accessor).ifPresent(hint ->
                tooltip.add(CauldronBrewing.statusLine(
                        hint.fire(), hint.harm(), hint.eyes(), hint.campfire())));
    }

    @Override
    public Identifier getUid() {
        // This must equal the server provider's uid so Jade pairs the synced data with this
        // component.
        return LavaDynamicsJadePlugin.CAULDRON_BREW;
    }
}
