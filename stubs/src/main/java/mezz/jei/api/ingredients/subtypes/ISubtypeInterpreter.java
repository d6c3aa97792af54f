// Stand-in for the host's mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter.
package mezz.jei.api.ingredients.subtypes;


public interface ISubtypeInterpreter<T> {
    Object getSubtypeData(T a0, UidContext a1);
}
