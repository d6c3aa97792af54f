// Stand-in for the host's mezz.jei.api.gui.drawable.IDrawable.
package mezz.jei.api.gui.drawable;

/** Something JEI draws; nothing is drawn here, the host's drawables only name themselves. */
public interface IDrawable {
}
