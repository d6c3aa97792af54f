// Stand-in for the host's net.minecraft.client.renderer.entity.EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T,?> create(EntityRendererProvider.Context a0);
    public static class Context {
        /**
         * In this stub the Context takes nothing and holds nothing, unlike the game's, which is
         * built from arguments the client supplies.
         */
        public Context() {}
    }
}
