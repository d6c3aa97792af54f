// Stand-in for the host's net.minecraft.world.item.alchemy.Potion.
package net.minecraft.world.item.alchemy;

/** A brewable potion kind; only its identity (its registry entry) matters here. */
public class Potion {
    private final String name;

    public Potion(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Potion{" + name + "}";
    }
}
