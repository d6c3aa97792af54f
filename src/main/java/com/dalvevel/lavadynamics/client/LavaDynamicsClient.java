/*
 * Runs only on the physical client, next to the common entry point with the same mod id, and adds
 * the generated config screen and the renderer for the orb entity.
 */
package com.dalvevel.lavadynamics.client;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.dalvevel.lavadynamics.entity.ModEntities;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/** Client-only entry point: config screen + entity renderers. Loaded dist=CLIENT. */
@Mod(value = LavaDynamics.MOD_ID, dist = Dist.CLIENT)
public final class LavaDynamicsClient {

    public LavaDynamicsClient(ModContainer container, IEventBus modBus) {
        // ConfigurationScreen builds its screen from the config specs registered by the common
        // entry point.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);

        modBus.addListener(LavaDynamicsClient::renderers);
    }

    /**
     * ThrownItemRenderer draws the orb entity as a flat item sprite facing the camera.
     */
    private static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.VULCAN_ORB.get(), ThrownItemRenderer::new);
    }
}
