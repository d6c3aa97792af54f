// Stand-in for the host's mezz.jei.api.recipe.IRecipeLookup.
package mezz.jei.api.recipe;

import java.util.stream.Stream;

public interface IRecipeLookup<R> {
    /** The visible recipes of the type (hidden ones left out, as JEI does by default). */
    Stream<R> get();
}
