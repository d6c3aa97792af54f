// Stand-in for the host's net.neoforged.fml.config.IConfigSpec.
package net.neoforged.fml.config;

/** What registerConfig accepts; ModConfigSpec is the one kind used. */
public interface IConfigSpec {
}
