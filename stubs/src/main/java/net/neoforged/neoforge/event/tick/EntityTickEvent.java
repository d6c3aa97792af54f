// Stand-in for the host's net.neoforged.neoforge.event.tick.EntityTickEvent.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class EntityTickEvent extends EntityEvent {
    public EntityTickEvent(Entity entity) { super(entity); }

    /** Posted before the entity's own tick. */
    public static class Pre extends EntityTickEvent {
        public Pre(Entity entity) { super(entity); }
    }
}
