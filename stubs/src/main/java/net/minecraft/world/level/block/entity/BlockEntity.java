// Stand-in for the host's net.minecraft.world.level.block.entity.BlockEntity.
package net.minecraft.world.level.block.entity;

/** A plain block entity: it only marks that a block holds one (a chest, a campfire). */
public class BlockEntity {}
