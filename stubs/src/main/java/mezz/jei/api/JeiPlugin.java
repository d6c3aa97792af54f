// Stand-in for the host's mezz.jei.api.JeiPlugin.
package mezz.jei.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) public @interface JeiPlugin {
}
