// Stand-in for the host's net.minecraft.world.level.block.state.BlockState.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/**
 * One immutable state of a block: the block plus a value for each of its properties.
 * States are interned per block, so equal states are the same object.
 */
public final class BlockState {
    /** Written as text: "minecraft:stone", "minecraft:campfire[lit=true]". */
    public static final Codec<BlockState> CODEC = Codec.STRING.comapFlatMap(BlockState::parse, BlockState::toString);

    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    /** Only Block makes states (through its intern table). */
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.wrapAsHolder(block).is(tag);
    }

    public Map<Property<?>, Comparable<?>> getValues() {
        return values;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        if (!property.isAllowed(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return block.stateOf(next);
    }

    public boolean isAir() {
        return block.properties().air;
    }

    public boolean isSolid() {
        return block.properties().solid;
    }

    public boolean canBeReplaced() {
        return block.properties().replaceable;
    }

    public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) {
        return block.properties().fullCube;
    }

    /** -1 for unbreakable blocks such as bedrock. */
    public float getDestroySpeed(BlockGetter level, BlockPos pos) {
        return block.properties().hardness;
    }

    public boolean hasBlockEntity() {
        return block.properties().blockEntity;
    }

    public FluidState getFluidState() {
        // Only a LiquidBlock reports a fluid here, whereas in the game a waterlogged block reports
        // water too.
        return block instanceof LiquidBlock liquid ? liquid.fluidState(getValue(LiquidBlock.LEVEL)) : FluidState.EMPTY;
    }

    /**
     * The game's BlockState.CODEC reads and writes a Name plus a Properties map, not this
     * bracketed string.
     */
    private static DataResult<BlockState> parse(String text) {
        int open = text.indexOf('[');
        Identifier id = Identifier.tryParse(open < 0 ? text : text.substring(0, open));
        Optional<Block> block = id == null ? Optional.empty() : BuiltInRegistries.BLOCK.getOptional(id);
        if (block.isEmpty()) return DataResult.error("Unknown block: " + text);
        BlockState state = block.get().defaultBlockState();
        if (open < 0) return DataResult.success(state);
        if (!text.endsWith("]")) return DataResult.error("Unclosed properties: " + text);
        for (String pair : text.substring(open + 1, text.length() - 1).split(",")) {
            if (pair.isBlank()) continue;
            String[] kv = pair.split("=", 2);
            Property<?> property = state.values.keySet().stream().filter(p -> p.getName().equals(kv[0].trim())).findFirst().orElse(null);
            if (property == null || kv.length < 2) return DataResult.error("Bad property '" + pair + "' in " + text);
            Optional<BlockState> next = with(state, property, kv[1].trim());
            if (next.isEmpty()) return DataResult.error("Bad value '" + pair + "' in " + text);
            state = next.get();
        }
        return DataResult.success(state);
    }

    private static <T extends Comparable<T>> Optional<BlockState> with(BlockState state, Property<T> property, String text) {
        return property.getValue(text).map(v -> state.setValue(property, v));
    }

    @Override
    public String toString() {
        // The game's toString starts with the block's own toString, such as
        // Block{minecraft:stone}, not the bare id that parse reads back here.
        String id = BuiltInRegistries.BLOCK.getKey(block).toString();
        if (values.isEmpty()) return id;
        StringBuilder b = new StringBuilder(id).append('[');
        values.forEach((p, v) -> b.append(b.charAt(b.length() - 1) == '[' ? "" : ",").append(p.getName()).append('=').append(v));
        return b.append(']').toString();
    }
}
