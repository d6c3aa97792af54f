// Stand-in for the host's snownee.jade.api.IWailaPlugin.
package snownee.jade.api;


public interface IWailaPlugin {
    default void register(IWailaCommonRegistration a0) {}
    default void registerClient(IWailaClientRegistration a0) {}
}
