package com.dalvevel.lavadynamics.entity;

import com.dalvevel.lavadynamics.LavaDynamics;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Entity types under the "lavadynamics" namespace. */
public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, LavaDynamics.MOD_ID);

    /** The thrown Orb of Vulcanization: a small misc projectile, drawn as its item. */
    public static final DeferredHolder<EntityType<?>, EntityType<ThrownVulcanOrb>> VULCAN_ORB =
            ENTITIES.register("vulcan_orb", () -> EntityType.Builder
                    .<ThrownVulcanOrb>of(ThrownVulcanOrb::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath(LavaDynamics.MOD_ID, "vulcan_orb"))));

    private ModEntities() {}

    /** Attaches the register to the mod event bus; call once, from mod construction. */
    public static void register(IEventBus bus) {
        ENTITIES.register(bus);
    }
}
