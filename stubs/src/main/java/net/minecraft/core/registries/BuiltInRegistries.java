// Stand-in for the host's net.minecraft.core.registries.BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    public BuiltInRegistries() {}
    public static final DefaultedRegistry<Block> BLOCK = null;
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = null;
}
