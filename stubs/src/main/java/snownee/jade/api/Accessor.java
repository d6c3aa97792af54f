// Stand-in for the host's snownee.jade.api.Accessor.
package snownee.jade.api;

import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

/** What a player looks at, with the data the server providers sent for it. */
public interface Accessor<T> {
    Level getLevel();

    /** The server providers' data as sent over the wire: the encoded bytes per provider uid. */
    Map<Identifier, byte[]> getServerData();
}
