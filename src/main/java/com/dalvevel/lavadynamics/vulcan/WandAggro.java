package com.dalvevel.lavadynamics.vulcan;

import com.dalvevel.lavadynamics.config.LDConfig;
import com.dalvevel.lavadynamics.data.ModAttachments;
import com.dalvevel.lavadynamics.data.ModTags;

import java.util.EnumSet;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Makes the mobs around the caster target the caster until a timer runs out.
 *
 * <p>The expiry game time is stored in an attachment on each affected mob, so the mob's own
 * tick can clear the aggro and remove any added bite goal.
 */
public final class WandAggro {
    private WandAggro() {}

    public static void apply(ServerLevel level, Player caster) {
        int radius = LDConfig.WAND_AGGRO_RADIUS.get();
        // A radius of 0 or less turns the effect off.
        if (radius <= 0) return;
        // The duration is clamped to at least 20 ticks, so a configured 5 gives until = now + 20.
        long until = level.getGameTime() + Math.max(20, LDConfig.WAND_AGGRO_TICKS.get());
        AABB box = caster.getBoundingBox().inflate(radius);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, box,
                e -> e != caster && e.isAlive())) {
            if (BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(e.getType())
                    .is(ModTags.WAND_AGGRO_EXCLUDE)) continue;
            // Non-Mob living entities, players among them, are skipped after the exclusion tag
            // check.
            if (!(e instanceof Mob mob)) continue;
            // Casting again overwrites the expiry, which extends the aggro.
            mob.setData(ModAttachments.WAND_AGGRO, until);
            mob.setTarget(caster);
            mob.setLastHurtByPlayer(caster, 100); // "retaliating against the player" for vanilla AI's purposes.
            if (mob instanceof NeutralMob neutral) {
                // Neutral mobs also need a persistent anger target.
                neutral.setPersistentAngerTarget(EntityReference.of(caster));
                neutral.startPersistentAngerTimer();
            }
            // Mobs that are not enemies get a bite goal, added at most once; a goal left by an
            // earlier caster is turned on this one, so the bite follows the new target.
            if (!(mob instanceof Enemy) && mob instanceof PathfinderMob path) {
                WrappedGoal bite = path.goalSelector.getAvailableGoals().stream()
                        .filter(g -> g.getGoal() instanceof BiteGoal).findFirst().orElse(null);
                if (bite == null) path.goalSelector.addGoal(1, new BiteGoal(path, caster));
                else ((BiteGoal) bite.getGoal()).caster = caster;
            }
        }
    }

    /** Clears expired wand aggro on the mob's own tick. */
    public static void onMobTick(EntityTickEvent.Pre event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (!(mob.level() instanceof ServerLevel sl)) return;
        if (!mob.hasData(ModAttachments.WAND_AGGRO)) return;
        long until = mob.getData(ModAttachments.WAND_AGGRO);
        // An expiry of 0 marks the aggro as cleared, so this cleanup runs once per expiry.
        if (until <= 0) return;
        if (sl.getGameTime() < until) return;
        mob.setData(ModAttachments.WAND_AGGRO, 0L);
        // Any player target is cleared, not only the caster, while non-player targets are kept.
        if (mob.getTarget() instanceof Player) mob.setTarget(null);
        // Remove only the bite goals; the mob's other goals are left alone.
        if (mob instanceof PathfinderMob path) {
            // The goals are copied first so removeGoal does not modify the set being iterated.
            for (WrappedGoal g : path.goalSelector.getAvailableGoals().toArray(WrappedGoal[]::new)) {
                if (g.getGoal() instanceof BiteGoal) path.goalSelector.removeGoal(g.getGoal());
            }
        }
    }

    /** The lightest goal that can want a player: charge at them, snap when close. */
    public static final class BiteGoal extends Goal {
        private final PathfinderMob mob;
        private Player caster;
        private int cooldown;

        public BiteGoal(PathfinderMob mob, Player caster) {
            this.mob = mob;
            this.caster = caster;
            setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.TARGET));
        }

        @Override
        public boolean canUse() {
            Level level = mob.level();
            if (!(level instanceof ServerLevel sl)) return false;
            // The goal stops as soon as the timer passes, even before onMobTick removes it.
            if (sl.getGameTime() >= mob.getData(ModAttachments.WAND_AGGRO)) return false;
            return caster.isAlive() && caster.level() == level;
        }

        @Override
        public void tick() {
            mob.getLookControl().setLookAt(caster, 30f, 30f);
            // Movement and looking continue every tick, including during the cooldown.
            mob.getNavigation().moveTo(caster, 1.15);
            if (cooldown > 0) {
                cooldown--;
                return;
            }
            // The distance is squared, so 3.0 means within about 1.73 blocks.
            if (mob.distanceToSqr(caster) < 3.0) {
                caster.hurt(mob.damageSources().mobAttack(mob), LDConfig.WAND_PASSIVE_DAMAGE.get().floatValue());
                cooldown = 20; // One bite per second.
            }
        }
    }
}
