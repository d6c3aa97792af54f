// Stand-in for the host's net.minecraft.world.item.Item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    public Item(Properties p) {}
    public net.minecraft.world.InteractionResult use(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) { return null; }
    public Item() {}
    public static class Properties {
        public Properties() {}
        public Item.Properties stacksTo(int a0) { return null; }
    }
}
