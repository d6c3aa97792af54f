/*
 * Server half of the cauldron tooltip. streamData looks up the brew stored for the position in
 * CauldronBrewData and copies its fire, harm and eyes counters into a BrewHint, together with a
 * campfire check made at request time. BrewHint.CODEC carries it to the client provider registered
 * under the same uid. A null result gives no hint. That happens off a ServerLevel, before the
 * config spec loads, with vulcanization off, for non-cauldrons, or when the brew is missing or
 * empty.
 */
package com.dalvevel.lavadynamics.jade;

import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.vulcan.CauldronBrewData;
import com.dalvevel.lavadynamics.vulcan.CauldronBrewing;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.AbstractCauldronBlock;

import org.jspecify.annotations.Nullable;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.StreamServerDataProvider;

/**
 * Jade hook, server side: the brew data is kept per position in the level's
 * {@link CauldronBrewData}, not on the cauldron itself. This streams the three
 * stage counters plus the lit-campfire flag to the client.
 */
public final class CauldronBrewProvider implements StreamServerDataProvider<BlockAccessor, CauldronBrewProvider.BrewHint> {
    public static final CauldronBrewProvider INSTANCE = new CauldronBrewProvider();

    /**
     * Wire form of a brew: three VarInt counters and one boolean.
     */
    public record BrewHint(int fire, int harm, int eyes, boolean campfire) {
        /**
         * Field order in the composite must match the constructor's parameter order, or the client
         * would receive the counters swapped.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, BrewHint> CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, BrewHint::fire,
                ByteBufCodecs.VAR_INT, BrewHint::harm,
                ByteBufCodecs.VAR_INT, BrewHint::eyes,
                ByteBufCodecs.BOOL, BrewHint::campfire,
                BrewHint::new);
    }

    private CauldronBrewProvider() {}

    @Override
    public @Nullable BrewHint streamData(BlockAccessor accessor) {
        // CauldronBrewData.get needs a ServerLevel, so any other level yields no hint.
        if (!(accessor.getLevel() instanceof ServerLevel level)) return null;
        // isLoaded is checked first, so VULCANIZATION.get() is never read before the spec has
        // loaded.
        if (!LDConfig.SPEC.isLoaded() || !LDConfig.VULCANIZATION.get()) return null;
        if (!(accessor.getBlock() instanceof AbstractCauldronBlock)) return null;

        BlockPos pos = accessor.getPosition();
        CauldronBrewData.Brew brew = CauldronBrewData.get(level).of(pos);
        // An absent entry and an empty brew are treated the same: no tooltip line.
        if (brew == null || brew.empty()) return null;
        // The campfire flag is not stored in the brew; it is recomputed on every request.
        return new BrewHint(brew.fire, brew.harm, brew.eyes,
                CauldronBrewing.hasLitCampfireUnder(level, pos));
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, BrewHint> streamCodec() {
        return BrewHint.CODEC;
    }

    @Override
    public boolean shouldRequestData(BlockAccessor accessor) {
        // Requests are limited to cauldron blocks, which matches the class the plugin registers
        // this provider for.
        return accessor.getBlock() instanceof AbstractCauldronBlock;
    }

    @Override
    public Identifier getUid() {
        // Uses the same uid as CauldronBrewClientProvider, so the client component can find this
        // data.
        return LavaDynamicsJadePlugin.CAULDRON_BREW;
    }
}
