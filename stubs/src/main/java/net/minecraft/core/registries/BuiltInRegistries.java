// Stand-in for the host's net.minecraft.core.registries.BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

/**
 * The code-defined registries. REGISTRY lists them all (the host posts one RegisterEvent per entry).
 * The first read of any of them loads the content classes, whose static fields register themselves.
 */
public final class BuiltInRegistries {
    private static final String[] CONTENT = {
        "net.minecraft.world.level.block.Blocks", "net.minecraft.world.level.material.Fluids",
        "net.minecraft.world.item.Items", "net.minecraft.core.component.DataComponents",
        "net.minecraft.world.effect.MobEffects", "net.minecraft.world.item.alchemy.Potions",
        "net.minecraft.world.entity.EntityType", "net.neoforged.neoforge.registries.NeoForgeRegistries"};
    private static volatile boolean loaded;

    public static final Registry<Registry<?>> REGISTRY =
            new Registry<>(ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("minecraft", "root")), BuiltInRegistries::load);
    public static final DefaultedRegistry<Block> BLOCK = defaulted(Registries.BLOCK, "air");
    public static final DefaultedRegistry<Fluid> FLUID = defaulted(Registries.FLUID, "empty");
    public static final DefaultedRegistry<Item> ITEM = defaulted(Registries.ITEM, "air");
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = defaulted(Registries.ENTITY_TYPE, "pig");
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = simple(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<MobEffect> MOB_EFFECT = simple(Registries.MOB_EFFECT);
    public static final Registry<Potion> POTION = simple(Registries.POTION);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = simple(Registries.CREATIVE_MODE_TAB);

    private BuiltInRegistries() {}

    private static <T> DefaultedRegistry<T> defaulted(ResourceKey<Registry<T>> key, String defaultId) {
        return add(new DefaultedRegistry<>(key, Identifier.fromNamespaceAndPath("minecraft", defaultId), BuiltInRegistries::load));
    }

    private static <T> Registry<T> simple(ResourceKey<Registry<T>> key) {
        return add(new Registry<>(key, BuiltInRegistries::load));
    }

    /** Also used by NeoForgeRegistries for its own registries. */
    public static <R extends Registry<?>> R add(R registry) {
        REGISTRY.register(registry.key().identifier(), registry);
        return registry;
    }

    /** Runs once; a class already loading on this thread is skipped (it registers as it goes). */
    private static void load() {
        if (loaded) return;
        synchronized (BuiltInRegistries.class) {
            if (loaded) return;
            // Set before the content classes load, so a registry read from a content class's
            // static initializer returns at once instead of recursing; in the game, bootstrap
            // registers everything up front rather than on first read.
            loaded = true;
            for (String name : CONTENT) {
                try {
                    Class.forName(name, true, BuiltInRegistries.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
