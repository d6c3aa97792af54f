// Stand-in for the host's mezz.jei.api.gui.widgets.IRecipeExtrasBuilder.
package mezz.jei.api.gui.widgets;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.placement.IPlaceable;
import net.minecraft.network.chat.Component;

public interface IRecipeExtrasBuilder {
    IPlaceable<?> addDrawableWidget(IDrawable drawable);

    ITextWidget addText(Component text, int maxWidth, int maxHeight);
}
