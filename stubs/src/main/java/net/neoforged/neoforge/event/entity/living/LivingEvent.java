// Stand-in for the host's net.neoforged.neoforge.event.entity.living.LivingEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.EntityEvent;

/**
 * getEntity is not overridden here and returns Entity, unlike NeoForge's, which returns
 * LivingEntity.
 */
public abstract class LivingEvent extends EntityEvent {
    public LivingEvent(LivingEntity entity) { super(entity); }
}
