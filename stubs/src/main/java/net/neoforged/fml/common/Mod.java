// Stand-in for the host's net.neoforged.fml.common.Mod.
package net.neoforged.fml.common;

import java.lang.annotation.*;
import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME) public @interface Mod {
    Dist[] dist() default {};
    String value() default "";
}
