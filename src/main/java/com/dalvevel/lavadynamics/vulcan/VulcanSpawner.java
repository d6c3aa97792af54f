package com.dalvevel.lavadynamics.vulcan;

import com.dalvevel.lavadynamics.LavaDynamics;
import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.volcano.Eruptions;
import com.dalvevel.lavadynamics.volcano.Style;
import com.dalvevel.lavadynamics.volcano.VolcanoManager;
import com.dalvevel.lavadynamics.volcano.VolcanoPlacement;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Starts a Vulcanization eruption near a point, or tells the player why it could not.
 */
public final class VulcanSpawner {
    private VulcanSpawner() {}

    /**
     * @param ignoreProtection when true the placement protection checks are bypassed
     * @param ignoreBlockEntities when true the volcano may destroy block entities
     * @param player the player to notify, may be null
     * @param source shown in the start message
     * @return true if a volcano was started
     */
    public static boolean trySpawn(ServerLevel level, Vec3 at, boolean ignoreProtection, boolean ignoreBlockEntities,
                                   Player player, String source) {
        if (!LDConfig.VULCANIZATION.get()) {
            refuse(player, Component.translatable("lavadynamics.vulcan.disabled"));
            return false;
        }
        // Math.floor maps negative coordinates to the containing block: -0.5 becomes -1, where an
        // int cast would give 0.
        int x = (int) Math.floor(at.x);
        int z = (int) Math.floor(at.z);
        Style style = VolcanoPlacement.pickOrb(level.getRandom());

        boolean anywhere = LDConfig.ORB_WAND_SPAWN_ANYWHERE.get();
        // ORB_WAND_SPAWN_ANYWHERE also bypasses protection, and it is passed to refusal separately
        // as well.
        boolean ignore = ignoreProtection || anywhere;
        Component refusal = VolcanoPlacement.refusal(level, x, z,
                ignore, anywhere, ignoreBlockEntities);
        if (refusal != null) {
            refuse(player, refusal);
            return false;
        }

        // The spawn point needs a lava pocket nearby.
        BlockPos chamber = VolcanoManager.findPocketNear(level, x, z);
        // The refusal message reports the configured pocket size and Y range together with the
        // column searched.
        if (chamber == null) {
            refuse(player, Component.translatable("lavadynamics.why.no_pool",
                    LDConfig.MIN_POCKET.get(), LDConfig.POCKET_MIN_Y.get(), LDConfig.POCKET_MAX_Y.get(), x, z));
            return false;
        }

        Eruptions.Plan plan = Eruptions.plan(level, chamber.getX(), chamber.getZ(), chamber.getY(), style,
                ignore || ignoreBlockEntities, level.getRandom());
        // A plan marked OK with no volcano is still refused.
        if (plan.result() != Eruptions.PlanResult.OK || plan.volcano() == null) {
            refuse(player, Eruptions.planFailure(level, plan.result(), chamber.getX(), chamber.getY(), chamber.getZ()));
            return false;
        }

        var v = plan.volcano();
        // Only ignoreBlockEntities makes the volcano destructive; ignoring protection does not.
        v.destructive = ignoreBlockEntities;
        VolcanoManager.start(level, v);

        if (player != null) {
            LavaDynamics.actionBar(player, Component.translatable("lavadynamics.vulcan.started",
                    style.id(), v.x, v.z, source));
        }
        return true;
    }

    private static void refuse(Player player, Component why) {
        // With no player the refusal is silent, and only the return value reports it.
        if (player == null) return;
        Component msg = Component.translatable("lavadynamics.vulcan.refused", why);
        // Sent to both the action bar and chat.
        LavaDynamics.actionBar(player, msg);
        LavaDynamics.chat(player, msg);
    }
}
