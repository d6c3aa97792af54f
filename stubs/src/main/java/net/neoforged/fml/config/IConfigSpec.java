// Stand-in for the host's net.neoforged.fml.config.IConfigSpec.
package net.neoforged.fml.config;


public interface IConfigSpec {
}
