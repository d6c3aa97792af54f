// Stand-in for the host's snownee.jade.api.IServerDataProvider.
package snownee.jade.api;


public interface IServerDataProvider<T extends Accessor<?>> extends IJadeProvider {
    default boolean shouldRequestData(T a0) { return false; }
}
