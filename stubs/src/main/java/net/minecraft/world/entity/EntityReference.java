// Stand-in for the host's net.minecraft.world.entity.EntityReference.
package net.minecraft.world.entity;

import java.util.UUID;

/** A reference to an entity by UUID, keeping the entity itself while it is known. */
public final class EntityReference<T> {
    private final UUID uuid;
    private final T entity;

    private EntityReference(UUID uuid, T entity) { this.uuid = uuid; this.entity = entity; }

    public static <T extends Entity> EntityReference<T> of(T entity) { return new EntityReference<>(entity.getUUID(), entity); }
    /** The entity, while it is still alive. */
    public T getEntity() { return entity instanceof Entity e && e.isRemoved() ? null : entity; }
    public boolean matches(Entity e) { return e != null && uuid.equals(e.getUUID()); }
}
