// Stand-in for the host's mezz.jei.api.recipe.IRecipeLookup.
package mezz.jei.api.recipe;

import java.util.stream.*;

public interface IRecipeLookup<R> {
    default Stream<R> get() { return null; }
}
