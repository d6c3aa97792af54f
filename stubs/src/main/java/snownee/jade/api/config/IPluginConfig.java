// Stand-in for the host's snownee.jade.api.config.IPluginConfig.
package snownee.jade.api.config;


public interface IPluginConfig {
}
