/*
 * Jade finds this class through the WailaPlugin annotation. It binds both halves of the cauldron
 * brew tooltip to AbstractCauldronBlock and its subclasses: the streaming provider in common
 * registration and the tooltip component in client registration.
 */
package com.dalvevel.lavadynamics.jade;

import com.dalvevel.lavadynamics.LavaDynamics;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.AbstractCauldronBlock;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

/**
 * Jade plugin entry point. Registers the cauldron brew data provider and its
 * client tooltip component.
 */
@WailaPlugin
public final class LavaDynamicsJadePlugin implements IWailaPlugin {
    /**
     * One uid shared by the server provider and the client component. They must match for synced
     * data to reach the tooltip.
     */
    public static final Identifier CAULDRON_BREW = Identifier.fromNamespaceAndPath(LavaDynamics.MOD_ID, "cauldron_brew");

    @Override
    public void register(IWailaCommonRegistration registration) {
        registration.registerBlockDataProvider(CauldronBrewProvider.INSTANCE, AbstractCauldronBlock.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(CauldronBrewClientProvider.INSTANCE, AbstractCauldronBlock.class);
    }
}
