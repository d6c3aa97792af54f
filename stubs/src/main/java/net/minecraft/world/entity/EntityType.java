// Stand-in for the host's net.minecraft.world.entity.EntityType.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A kind of entity: how to make one and its size. */
public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F).eyeHeight(1.74F));
    public static final EntityType<Cow> COW = vanilla("cow", Builder.of(Cow::new, MobCategory.CREATURE).sized(0.9F, 1.4F).eyeHeight(1.3F));
    public static final EntityType<Wolf> WOLF = vanilla("wolf", Builder.of(Wolf::new, MobCategory.CREATURE).sized(0.6F, 0.85F).eyeHeight(0.68F));
    public static final EntityType<ItemEntity> ITEM = vanilla("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F).eyeHeight(0.2125F));
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = vanilla("falling_block", Builder.<FallingBlockEntity>of(FallingBlockEntity::new, MobCategory.MISC).sized(0.98F, 0.98F));
    /** Players are made by the server with a name, never from the type. */
    public static final EntityType<Player> PLAYER = vanilla("player", Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F));

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final ResourceKey<EntityType<?>> key;

    private EntityType(EntityFactory<T> factory, EntityDimensions dimensions, ResourceKey<EntityType<?>> key) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.key = key;
    }

    /** Builds a vanilla type and registers it in BuiltInRegistries.ENTITY_TYPE under its minecraft id. */
    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> b) {
        Identifier id = Identifier.fromNamespaceAndPath("minecraft", name);
        EntityType<T> type = b.build(ResourceKey.create(Registries.ENTITY_TYPE, id));
        BuiltInRegistries.ENTITY_TYPE.register(id, type);
        return type;
    }

    /** A new entity of this type in the level (not yet added to it); null for types made otherwise (players). */
    public T create(Level level) { return factory == null ? null : factory.create(this, level); }
    public EntityDimensions getDimensions() { return dimensions; }
    public float getWidth() { return dimensions.width(); }
    public float getHeight() { return dimensions.height(); }

    @Override
    public String toString() { return key == null ? "EntityType" : key.identifier().toString(); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;
        private Float eyeHeight;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * The category argument is dropped, unlike vanilla's Builder, which keeps it for the
         * type's getCategory.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>(null); }
        public Builder<T> sized(float w, float h) { width = w; height = h; return this; }
        public Builder<T> eyeHeight(float h) { eyeHeight = h; return this; }
        /** Eye height defaults to 85% of the height, as in vanilla. */
        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(factory, new EntityDimensions(width, height, eyeHeight != null ? eyeHeight : height * 0.85F), key);
        }
    }
}
