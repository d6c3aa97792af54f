// Stand-in for the host's net.minecraft.world.entity.EntityReference.
package net.minecraft.world.entity;


public class EntityReference<T> {
    public EntityReference() {}
    public static <T> EntityReference<T> of(T a0) { return null; }
}
