// Stand-in for the host's com.mojang.datafixers.kinds.Applicative.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    /**
     * Joins the parts into one App whose value is fn applied to the parts' values, in order. The
     * real library chains apN calls; one list-based step is all the Products need here.
     */
    <R> App<F, R> combine(List<App<F, ?>> parts, Function<Object[], R> fn);

    interface Mu {
    }
}
