// Stand-in for the host's net.neoforged.neoforge.client.event.EntityRenderersEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public EntityRenderersEvent() {}
    public static class RegisterRenderers extends EntityRenderersEvent {
        public RegisterRenderers() {}
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> a0, EntityRendererProvider<T> a1) {}
    }
}
