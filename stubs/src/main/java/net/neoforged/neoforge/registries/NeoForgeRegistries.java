// Stand-in for the host's net.neoforged.neoforge.registries.NeoForgeRegistries.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;

public class NeoForgeRegistries {
    public NeoForgeRegistries() {}
    public static class Keys {
        public Keys() {}
        public static final ResourceKey<Registry<AttachmentType<?>>> ATTACHMENT_TYPES = null;
        public static final ResourceKey<Registry<MapCodec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = null;
    }
}
