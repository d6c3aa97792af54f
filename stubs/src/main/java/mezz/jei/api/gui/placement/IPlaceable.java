// Stand-in for the host's mezz.jei.api.gui.placement.IPlaceable.
package mezz.jei.api.gui.placement;

public interface IPlaceable<THIS extends IPlaceable<THIS>> {
    THIS setPosition(int x, int y);
}
