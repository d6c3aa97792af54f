/*
 * Registers the mod's NeoForge attachment types on a deferred register, which register(bus) hooks
 * onto the given event bus. The five holders are per-chunk volcano screening data, a nether timer,
 * a smelt guard time, a wand cooldown and a wand aggro expiry. Types built with a serializer are
 * saved with their holder. Those built without one start again from their default supplier value.
 */
package com.dalvevel.lavadynamics.data;

import com.dalvevel.lavadynamics.LavaDynamics;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {

    /**
     * All attachment holders below are registered on this deferred register under the mod id, so
     * their names become lavadynamics-namespaced ids.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, LavaDynamics.MOD_ID);

    /** Per-chunk volcano screening state. Persisted per chunk. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<VolcanoChunkData>> VOLCANO_CHUNK =
            ATTACHMENTS.register("volcano_chunk",
                    () -> AttachmentType.builder(VolcanoChunkData::new)
                            .serialize(VolcanoChunkData.SERIALIZER)
                            .build());

    /** Nether timer, persisted; -1 by default. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> NETHER_TIMER =
            ATTACHMENTS.register("nether_timer",
                    () -> AttachmentType.builder(() -> -1)
                            .serialize(new IAttachmentSerializer<Integer>() {
                                @Override
                                public Integer read(IAttachmentHolder holder, ValueInput input) {
                                    // A missing "timer" key reads as -1, the same value the
                                    // default supplier gives.
                                    return input.getIntOr("timer", -1);
                                }

                                @Override
                                public boolean write(Integer value, ValueOutput output) {
                                    // Always writes the value, -1 included, and returning true
                                    // keeps the written data.
                                    output.putInt("timer", value);
                                    return true;
                                }
                            })
                            .build());

    /** Smelted-block guard time. Not persisted. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Long>> SMELT_GUARD =
            ATTACHMENTS.register("smelt_guard",
                    () -> AttachmentType.builder(() -> 0L).build());

    /**
     * Casting-wand cooldown: the game time on which the carrier may cast again.
     * Not persisted.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Long>> WAND_COOLDOWN =
            ATTACHMENTS.register("wand_cooldown",
                    () -> AttachmentType.builder(() -> 0L).build());

    /**
     * Casting-wand aggro: expiry game time. Persisted only when set (non-zero).
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Long>> WAND_AGGRO =
            ATTACHMENTS.register("wand_aggro",
                    () -> AttachmentType.builder(() -> 0L)
                            .serialize(new IAttachmentSerializer<Long>() {
                                @Override
                                public Long read(IAttachmentHolder holder, ValueInput input) {
                                    // A missing "until" key reads as 0, matching the default,
                                    // which is why zero never needs to be written.
                                    return input.getLongOr("until", 0L);
                                }

                                @Override
                                public boolean write(Long value, ValueOutput output) {
                                    // Returning false writes nothing for an unset (zero or null)
                                    // expiry, so holders without aggro carry no saved data.
                                    if (value != null && value != 0L) {
                                        output.putLong("until", value);
                                        return true;
                                    }
                                    return false;
                                }
                            })
                            .build());

    private ModAttachments() {
    }

    /**
     * The holders above are only bound after this adds the deferred register to the bus, so it
     * must run before any of them are used.
     */
    public static void register(IEventBus bus) {
        ATTACHMENTS.register(bus);
    }
}
