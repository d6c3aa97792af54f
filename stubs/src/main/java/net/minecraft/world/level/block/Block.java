// Stand-in for the host's net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/** A block type: a few physical facts (Properties) and its interned states. */
public class Block implements ItemLike {
    /** setBlock flags, as in the game. */
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_INVISIBLE = 4;
    public static final int UPDATE_ALL = UPDATE_NEIGHBORS | UPDATE_CLIENTS;

    private final Properties properties;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new ConcurrentHashMap<>();
    private BlockState defaultState;

    public Block(Properties properties) {
        this.properties = properties;
        this.defaultState = stateOf(Map.of());
    }

    /** Subclasses add their properties in their constructor, each with its default value. */
    protected final void addProperty(Property<?> property, Comparable<?> defaultValue) {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(defaultState.getValues());
        values.put(property, defaultValue);
        states.clear();
        defaultState = stateOf(values);
    }

    /** The one state object for these property values. */
    public BlockState stateOf(Map<Property<?>, Comparable<?>> values) {
        Map<Property<?>, Comparable<?>> key = Collections.unmodifiableMap(new LinkedHashMap<>(values));
        return states.computeIfAbsent(key, k -> new BlockState(this, k));
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Properties properties() {
        return properties;
    }

    @Override
    public Item asItem() {
        return Item.byBlock(this);
    }

    /** A fresh block entity for blocks that have one (chests, campfires), else null. */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return properties.blockEntity ? new BlockEntity() : null;
    }

    public MutableComponent getName() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        return Component.translatable("block." + id.getNamespace() + "." + id.getPath());
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}";
    }

    /** The facts BlockState answers with; set once when Blocks builds the block. */
    public static final class Properties {
        public float hardness = 1.5F;
        public boolean fullCube = true;
        public boolean solid = true;
        public boolean replaceable;
        public boolean air;
        public boolean blockEntity;
        public boolean hasItem = true;

        public static Properties of() {
            return new Properties();
        }

        public Properties strength(float hardness) {
            this.hardness = hardness;
            return this;
        }

        /** Smaller than a full cube but still solid ground (cauldron, chest, campfire). */
        public Properties partial() {
            fullCube = false;
            return this;
        }

        /** No collision, replaced by placement, no item (air, fire, liquids). */
        public Properties noCollision() {
            fullCube = false;
            solid = false;
            replaceable = true;
            hasItem = false;
            return this;
        }

        public Properties air() {
            air = true;
            hardness = 0;
            return noCollision();
        }

        public Properties blockEntity() {
            blockEntity = true;
            return this;
        }
    }
}
