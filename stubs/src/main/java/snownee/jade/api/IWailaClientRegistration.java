// Stand-in for the host's snownee.jade.api.IWailaClientRegistration.
package snownee.jade.api;


public interface IWailaClientRegistration {
    default void registerBlockComponent(IBlockComponentProvider a0, Class<?> a1) {}
}
