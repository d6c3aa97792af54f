// Stand-in for the host's net.minecraft.client.renderer.entity.EntityRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    /**
     * This stub has a constructor with no arguments, but the game's EntityRenderer is always built
     * from an EntityRendererProvider.Context.
     */
    public EntityRenderer() {}
}
