// Stand-in for the host's net.minecraft.world.item.CreativeModeTab.
package net.minecraft.world.item;

import java.util.function.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    public CreativeModeTab() {}
    public static CreativeModeTab.Builder builder() { return null; }
    public static class Builder {
        public Builder() {}
        public CreativeModeTab build() { return null; }
        public CreativeModeTab.Builder displayItems(CreativeModeTab.DisplayItemsGenerator a0) { return null; }
        public CreativeModeTab.Builder icon(Supplier<ItemStack> a0) { return null; }
        public CreativeModeTab.Builder title(Component a0) { return null; }
    }
    public interface DisplayItemsGenerator {
        void accept(CreativeModeTab.ItemDisplayParameters a0, CreativeModeTab.Output a1);
    }
    public static class ItemDisplayParameters {
        public ItemDisplayParameters() {}
    }
    public interface Output {
        default void accept(ItemLike a0) {}
    }
}
