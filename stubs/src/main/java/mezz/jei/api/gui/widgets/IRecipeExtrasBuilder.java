// Stand-in for the host's mezz.jei.api.gui.widgets.IRecipeExtrasBuilder.
package mezz.jei.api.gui.widgets;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.placement.IPlaceable;
import net.minecraft.network.chat.Component;

public interface IRecipeExtrasBuilder {
    default IPlaceable<?> addDrawableWidget(IDrawable a0) { return null; }
    default ITextWidget addText(Component a0, int a1, int a2) { return null; }
}
