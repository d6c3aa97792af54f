// Stand-in for the host's net.minecraft.world.entity.EntityEvent.
package net.minecraft.world.entity;

import java.lang.annotation.*;

public class EntityEvent {
    public EntityEvent() {}
    @Retention(RetentionPolicy.RUNTIME) public @interface Value {
    }
}
