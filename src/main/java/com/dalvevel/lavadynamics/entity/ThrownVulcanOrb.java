/*
 * Projectile entity for the orb: on the server, a hit of any kind broadcasts a particle event to
 * clients, asks VulcanSpawner to place a vulcan at the hit point, and then removes the orb. The
 * returnIfBlocked flag is set when the orb is thrown, saved and loaded with the entity, and read
 * after a failed spawn. It decides whether a new orb goes to the owner's inventory, drops at the
 * owner's feet, or drops at the impact point when no living player owns it.
 */
package com.dalvevel.lavadynamics.entity;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.item.ModItems;
import com.dalvevel.lavadynamics.vulcan.VulcanSpawner;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.HitResult;

/**
 * A thrown orb: tries to spawn a vulcan where it lands. If the spawn fails,
 * the orb is handed back to the thrower (unless the thrower has infinite
 * materials).
 */
public class ThrownVulcanOrb extends ThrowableItemProjectile {
    /**
     * True means a failed spawn refunds one orb. Only the thrower constructor can clear it, for a
     * player with infinite materials, so orbs built through the other two constructors keep the
     * refund.
     */
    private boolean returnIfBlocked = true;

    /**
     * Type-only constructor: returnIfBlocked keeps its default of true until
     * readAdditionalSaveData restores a saved value.
     */
    public ThrownVulcanOrb(EntityType<? extends ThrownVulcanOrb> type, Level level) {
        super(type, level);
    }

    public ThrownVulcanOrb(Level level, LivingEntity thrower, ItemStack stack) {
        super(ModEntities.VULCAN_ORB.get(), thrower, level, stack);
        // A player with infinite materials gets no refund. Every other thrower does, including a
        // non-player entity.
        this.returnIfBlocked = !(thrower instanceof Player p && p.hasInfiniteMaterials());
    }

    public ThrownVulcanOrb(Level level, double x, double y, double z, ItemStack stack) {
        super(ModEntities.VULCAN_ORB.get(), x, y, z, level, stack);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.ORB.get();
    }

    @Override
    public void handleEntityEvent(@EntityEvent.Value byte id) {
        if (id == 3) { // hit particles, broadcast from onHit
            var particle = new ItemParticleOption(ParticleTypes.ITEM, ItemStackTemplate.fromNonEmptyStack(getItem()));
            // Eight particles with zero velocity appear at the orb's position. This runs on each
            // client that receives the event.
            for (int i = 0; i < 8; i++) {
                this.level().addParticle(particle, getX(), getY(), getZ(), 0, 0, 0);
            }
        }
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        // All spawn and refund logic runs only on the server. The client copy only reacts to the
        // broadcast event.
        if (!(this.level() instanceof ServerLevel server)) return;
        // Event id 3 is picked up by handleEntityEvent on clients to draw the hit particles.
        server.broadcastEntityEvent(this, (byte) 3);

        // The refund is a new single orb, not the thrown stack.
        ItemStack orbStack = new ItemStack(ModItems.ORB.get());
        boolean spawned = VulcanSpawner.trySpawn(server, result.getLocation(),
                // either ORB_IGNORES or DISASTER lifts the first spawn restriction
                LDConfig.ORB_IGNORES.get() || LDConfig.DISASTER.get(),
                LDConfig.ORB_IGNORES_BE.get(),
                getOwner() instanceof Player p ? p : null,
                "orb");

        // A refund happens only when the spawn failed and the thrower was not an
        // infinite-materials player.
        if (!spawned && returnIfBlocked) {
            giveBack(server, orbStack);
        }
        // The orb is removed after its first hit, whether or not a vulcan appeared.
        discard();
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("ReturnIfBlocked", returnIfBlocked);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A missing key defaults to true, which matches the field initializer.
        this.returnIfBlocked = input.getBooleanOr("ReturnIfBlocked", true);
    }

    /**
     * Refund path: a living player owner gets the stack in their inventory, or as a dropped item
     * at their position if it does not fit, plus a chat notice. With no owner, a non-player owner
     * or a dead player, the stack drops where the orb hit.
     */
    private void giveBack(ServerLevel server, ItemStack stack) {
        if (getOwner() instanceof Player player && player.isAlive()) {
            if (!player.addItem(stack)) {
                server.addFreshEntity(new ItemEntity(server, player.getX(), player.getY(), player.getZ(), stack));
            }
            LavaDynamics.chat(player, Component.translatable("lavadynamics.vulcan.orb_returned"));
        } else {
            server.addFreshEntity(new ItemEntity(server, getX(), getY(), getZ(), stack));
        }
    }
}
