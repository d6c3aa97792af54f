// Stand-in for the host's net.neoforged.neoforge.event.tick.EntityTickEvent.
package net.neoforged.neoforge.event.tick;

import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class EntityTickEvent extends EntityEvent {
    public EntityTickEvent() {}
    public static class Pre extends EntityTickEvent {
        public Pre() {}
    }
}
