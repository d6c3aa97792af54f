/*
 * Tracks brewing progress for each cauldron in a level, keyed by block position, and stores it as
 * saved data. Brew holds three counters, and complete and empty read them. For the codec, the map
 * is flattened into a list of position and brew entries and rebuilt into the map on load. Callers
 * read with of, create with getOrCreate and drop with remove. Only remove calls setDirty, so
 * creating an entry or changing a Brew's counters relies on the caller marking the data dirty for
 * it to be saved.
 */
package com.dalvevel.lavadynamics.vulcan;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class CauldronBrewData extends SavedData {
    public static final class Brew {
        public int fire, harm, eyes;
        /**
         * Missing fields decode as zero.
         */
        public static final Codec<Brew> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.optionalFieldOf("fire", 0).forGetter(b -> b.fire),
                Codec.INT.optionalFieldOf("harm", 0).forGetter(b -> b.harm),
                Codec.INT.optionalFieldOf("eyes", 0).forGetter(b -> b.eyes)
        ).apply(i, (f, h, e) -> { Brew b = new Brew(); b.fire = f; b.harm = h; b.eyes = e; return b; }));

        /** True once fire and harm have each reached 9 and at least one eye has been added. */
        public boolean complete() {
            // Only a single eye is needed, while fire and harm must each reach the POTIONS
            // threshold.
            return fire >= CauldronBrewing.POTIONS && harm >= CauldronBrewing.POTIONS
                    && eyes >= 1;
        }

        /**
         * Negative counters count as empty, the same as zero.
         */
        public boolean empty() {
            return fire <= 0 && harm <= 0 && eyes <= 0;
        }
    }

    public record Entry(BlockPos pos, Brew brew) {
        public static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                BlockPos.CODEC.fieldOf("pos").forGetter(Entry::pos),
                Brew.CODEC.fieldOf("brew").forGetter(Entry::brew)
        ).apply(i, Entry::new));
    }

    /**
     * Keys are stored as immutable copies on load and in getOrCreate, so a mutable BlockPos
     * changed later cannot alter a key already in the map.
     */
    public final Map<BlockPos, Brew> brews = new HashMap<>();

    public static final Codec<CauldronBrewData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Entry.CODEC.listOf().optionalFieldOf("brews", List.of()).forGetter(d -> {
                // The entries share the map's Brew objects instead of copying them.
                List<Entry> list = new ArrayList<>(d.brews.size());
                d.brews.forEach((pos, brew) -> list.add(new Entry(pos, brew)));
                return list;
            })
    ).apply(i, list -> {
        CauldronBrewData d = new CauldronBrewData();
        // If a position appears twice in saved data, the later entry replaces the earlier one.
        for (Entry e : list) d.brews.put(e.pos().immutable(), e.brew());
        return d;
    }));

    public static final SavedDataType<CauldronBrewData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath(LavaDynamics.MOD_ID, "cauldron_brew"),
            CauldronBrewData::new,
            CODEC);

    public static CauldronBrewData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public Brew of(BlockPos pos) {
        return brews.get(pos);
    }

    public Brew getOrCreate(BlockPos pos) {
        return brews.computeIfAbsent(pos.immutable(), p -> new Brew());
    }

    public void remove(BlockPos pos) {
        // Data is marked dirty only when an entry actually existed.
        if (brews.remove(pos) != null) setDirty();
    }
}
