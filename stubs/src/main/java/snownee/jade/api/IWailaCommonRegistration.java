// Stand-in for the host's snownee.jade.api.IWailaCommonRegistration.
package snownee.jade.api;


public interface IWailaCommonRegistration {
    default void registerBlockDataProvider(IServerDataProvider<BlockAccessor> a0, Class<?> a1) {}
}
