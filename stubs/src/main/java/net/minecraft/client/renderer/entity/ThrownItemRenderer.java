// Stand-in for the host's net.minecraft.client.renderer.entity.ThrownItemRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.ThrownItemRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;

public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T,ThrownItemRenderState> {
    /**
     * In this stub both constructors are empty and nothing is rendered, whereas the game's
     * ThrownItemRenderer always needs a context to be built.
     */
    public ThrownItemRenderer() {}
    public ThrownItemRenderer(EntityRendererProvider.Context a0) {}
}
