// Stand-in for the host's mezz.jei.api.gui.widgets.ITextWidget.
package mezz.jei.api.gui.widgets;

import mezz.jei.api.gui.placement.IPlaceable;

public interface ITextWidget extends IPlaceable<ITextWidget> {
}
