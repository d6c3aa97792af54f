// Stand-in for the host's snownee.jade.api.Accessor.
package snownee.jade.api;

import net.minecraft.world.level.Level;

public interface Accessor<T> {
    default Level getLevel() { return null; }
}
