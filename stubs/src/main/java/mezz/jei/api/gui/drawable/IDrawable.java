// Stand-in for the host's mezz.jei.api.gui.drawable.IDrawable.
package mezz.jei.api.gui.drawable;


public interface IDrawable {
}
