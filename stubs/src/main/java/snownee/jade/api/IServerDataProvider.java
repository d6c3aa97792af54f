// Stand-in for the host's snownee.jade.api.IServerDataProvider.
package snownee.jade.api;

import java.util.Map;
import net.minecraft.resources.Identifier;

public interface IServerDataProvider<T extends Accessor<?>> extends IJadeProvider {
    /** Runs on the server: puts this provider's data for the target into the outgoing data. */
    void appendServerData(Map<Identifier, byte[]> data, T accessor);

    default boolean shouldRequestData(T accessor) { return true; }
}
