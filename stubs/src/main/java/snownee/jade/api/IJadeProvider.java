// Stand-in for the host's snownee.jade.api.IJadeProvider.
package snownee.jade.api;

import net.minecraft.resources.Identifier;

public interface IJadeProvider {
    Identifier getUid();
}
