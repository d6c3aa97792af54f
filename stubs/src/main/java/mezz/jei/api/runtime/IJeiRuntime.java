// Stand-in for the host's mezz.jei.api.runtime.IJeiRuntime.
package mezz.jei.api.runtime;

import mezz.jei.api.recipe.IRecipeManager;

public interface IJeiRuntime {
    IRecipeManager getRecipeManager();
}
