// Stand-in for the host's net.minecraft.world.entity.EntityType.
package net.minecraft.world.entity;


public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, net.minecraft.world.level.Level level); }
    public static class Builder<T extends Entity> {
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return null; }
        public Builder<T> sized(float w, float h) { return this; }
        public EntityType<T> build(net.minecraft.resources.ResourceKey<EntityType<?>> key) { return null; }
    }
    public EntityType() {}
}
