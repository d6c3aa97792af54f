// Stand-in for the host's net.minecraft.world.level.storage.loot.LootTable.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A plain loot table: pools of weighted item entries, each pool rolled between minRolls and maxRolls
 * times, each entry giving minCount..maxCount (the set_count function). An entry with a null item is
 * minecraft:empty.
 */
public record LootTable(List<Pool> pools) {
    public record Pool(int minRolls, int maxRolls, List<Entry> entries) {
    }

    public record Entry(Item item, int weight, int minCount, int maxCount) {
    }

    public List<ItemStack> getRandomItems(LootContext ctx) {
        List<ItemStack> out = new ArrayList<>();
        for (Pool pool : pools) {
            int total = pool.entries.stream().mapToInt(Entry::weight).sum();
            int rolls = between(ctx, pool.minRolls, pool.maxRolls);
            for (int r = 0; r < rolls && total > 0; r++) {
                int pick = ctx.getRandom().nextInt(total);
                for (Entry e : pool.entries) {
                    pick -= e.weight;
                    if (pick >= 0) continue;
                    int count = between(ctx, e.minCount, e.maxCount);
                    if (e.item != null && count > 0) out.add(new ItemStack(e.item, count));
                    break;
                }
            }
        }
        return out;
    }

    private static int between(LootContext ctx, int min, int max) {
        return max <= min ? min : min + ctx.getRandom().nextInt(max - min + 1);
    }
}
