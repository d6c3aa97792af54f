// Stand-in for the host's com.mojang.datafixers.kinds.Applicative.
package com.mojang.datafixers.kinds;


public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    public interface Mu {
    }
}
