// Stand-in for the host's net.minecraft.world.entity.EntityDimensions.
package net.minecraft.world.entity;

/** An entity's box size and eye height. */
public record EntityDimensions(float width, float height, float eyeHeight) {
}
