// Stand-in for the host's net.minecraft.world.damagesource.DamageType.
package net.minecraft.world.damagesource;

/** A kind of damage; its tags (is_fire, ...) come from data. */
public record DamageType(String msgId) {
}
