/*
 * Checks two server rules: the harder Nether, which sets players on fire after a set count of
 * ticks unless they have Fire Resistance or enough Fire Protection, and the wand's aggro, which
 * turns nearby mobs on the caster for 600 ticks. The aggro is set up through WandAggro.apply or a
 * real wand click, and it is watched through each mob's target, its count of WandAggro.BiteGoal
 * entries and the WAND_AGGRO expiry attached to it. Two tests restart the server to show that the
 * Nether count and the aggro expiry are saved. Settings are changed between steps through the
 * lava_dynamics command.
 */
package com.dalvevel.lavadynamics;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

import com.dalvevel.lavadynamics.data.ModAttachments;
import com.dalvevel.lavadynamics.vulcan.VulcanEnchantments;
import com.dalvevel.lavadynamics.vulcan.WandAggro;
import standin.HostActions;

class NetherAndAggroTest extends ServerFixture {
    @Test
    void harderNetherBurnsUnprotectedPlayersAfterTheCount() {
        start();
        run("/lava_dynamics harderNetherEnabled true");
        run("/lava_dynamics ticksBeforeCatchingFire 20");
        ServerPlayer bare = player("bare", 0, GameType.SURVIVAL), resist = player("resist", 2, GameType.SURVIVAL);
        // prot4 wears 2 + 2 = 4 levels of Fire Protection and prot3 wears 2 + 1 = 3; only prot4
        // stays unburnt, so the levels add up across pieces and the threshold lies above 3.
        ServerPlayer prot4 = player("prot4", 4, GameType.SURVIVAL), prot3 = player("prot3", 6, GameType.SURVIVAL);
        HostActions.addEffect(resist, MobEffects.FIRE_RESISTANCE, 2400);
        wear(prot4, EquipmentSlot.HEAD, Items.DIAMOND_HELMET, 2);
        wear(prot4, EquipmentSlot.FEET, Items.DIAMOND_BOOTS, 2);
        wear(prot3, EquipmentSlot.HEAD, Items.DIAMOND_HELMET, 2);
        wear(prot3, EquipmentSlot.FEET, Items.DIAMOND_BOOTS, 1);
        List<ServerPlayer> all = List.of(bare, resist, prot4, prot3);
        // Forty ticks in the overworld set nobody on fire, whatever the setting.
        server.tick(40);
        all.forEach(p -> assertFalse(p.isOnFire(), "the overworld is safe"));

        all.forEach(this::toNether);
        // After exactly 20 ticks in the Nether nobody burns yet; one more tick sets bare and prot3
        // on fire.
        server.tick(20);
        all.forEach(p -> assertFalse(p.isOnFire(), p.getScoreboardName() + " burns before the count ends"));
        server.tick(1);
        assertTrue(bare.isOnFire());
        assertTrue(prot3.isOnFire(), "3 levels of Fire Protection are not enough");
        server.tick(60);
        assertFalse(resist.isOnFire() || prot4.isOnFire());
        // Sixty ticks later bare is still burning and has lost health from the fire.
        assertTrue(bare.isOnFire() && bare.getHealth() < 20, "the fire keeps burning and hurts");

        // Thirty ticks back in the overworld put the fire out, and a new trip starts the count
        // again from 0.
        HostActions.changeDimension(bare, Level.OVERWORLD);
        server.tick(30);
        assertFalse(bare.isOnFire());
        toNether(bare);
        server.tick(20);
        assertFalse(bare.isOnFire(), "moving to the Nether starts the count again");
        server.tick(1);
        assertTrue(bare.isOnFire());
    }

    @Test
    void netherTimerGoesOnAfterARestart() {
        start();
        run("/lava_dynamics harderNetherEnabled true");
        ServerPlayer walker = player("walker", 0, GameType.SURVIVAL);
        toNether(walker);
        // With the count left at its default, 1000 ticks in the Nether leave 200 to go, which must
        // be saved with the player across the restart.
        server.tick(1000);
        restart();
        // The same player name rejoins at the same Nether coordinates.
        ServerPlayer back = HostActions.addPlayer(server.nether(), "walker", walker.getX(), walker.getY(), walker.getZ(), 0, 0, GameType.SURVIVAL);
        server.tick(200);
        // 200 more ticks give no fire and the 201st sets the player on fire, so the saved count
        // was used.
        assertFalse(back.isOnFire());
        server.tick(1);
        assertTrue(back.isOnFire(), "the count goes on from its saved 200, not from a fresh 1200");
    }

    @Test
    void wandCastTurnsNearbyMobsOnTheCasterUntilTheAggroRunsOut() {
        start();
        ServerLevel ow = server.overworld();
        ServerPlayer caster = player("caster", 0, GameType.SURVIVAL);
        // Mobs around the caster at x 0: a cow 5 blocks east, a cow 26 blocks east past the aggro
        // radius, a zombie 10 west and a wolf 10 south.
        Cow cow = mob(EntityType.COW, 5, 0), far = mob(EntityType.COW, 26, 0);
        Zombie zombie = mob(EntityType.ZOMBIE, -10, 0);
        Wolf wolf = mob(EntityType.WOLF, 0, 10);
        HostActions.hold(caster, VulcanEnchantments.wand(ow.registryAccess()));
        // the ground above the lava pocket at 12 -23 10, as /lava_dynamics pockets lists it
        assertTrue(HostActions.rightClickBlock(caster, new BlockPos(12, ground(12, 10) - 1, 10)).cancelled());
        long cast = ow.getGameTime();
        assertTrue(HostActions.messages(caster).get(0).text().getString().contains(" is starting at "));
        for (Mob m : List.of(cow, zombie, wolf)) assertSame(caster, m.getTarget(), m.toString());
        assertNull(far.getTarget(), "beyond wandAggroRadiusBlocks");
        assertTrue(wolf.isAngry() && wolf.getPersistentAngerTarget().matches(caster));
        // The cow and the wolf each get exactly one bite goal; the zombie gets none and attacks
        // with its own goals.
        assertTrue(bites(cow) == 1 && bites(wolf) == 1 && bites(zombie) == 0, "only non-enemies get the bite goal");

        zombie.discard(); // from here only the cow's bites reach the caster
        wolf.discard();
        // Ticks at most 60 times until the cow's first bite, which takes 2 health.
        for (int t = 0; t < 60 && caster.getHealth() == 20; t++) server.tick();
        assertEquals(18, caster.getHealth(), "the cow reached the caster and bit");
        assertTrue(cow.distanceTo(caster) < 1.8);
        // Nineteen more ticks leave health at 18 and two more bring the second bite, so bites come
        // 20 ticks apart.
        server.tick(19);
        assertEquals(18, caster.getHealth(), "at most one bite a second");
        server.tick(2);
        assertEquals(16, caster.getHealth());

        caster.setGameMode(GameType.CREATIVE); // so the caster outlives 30 bites
        // Runs up to tick cast + 599, where the cow still targets the caster; one more tick
        // reaches the 600-tick expiry, clearing the target and removing the bite goal.
        server.tick((int) (cast + 599 - ow.getGameTime()));
        assertTrue(cow.getTarget() == caster && bites(cow) == 1);
        server.tick();
        assertNull(cow.getTarget());
        assertEquals(0, bites(cow));
    }

    @Test
    void aggroSkipsExcludedTypesIsOffAtRadiusZeroAndARecastExtendsIt() throws Exception {
        // a user's data pack in the world adds the cow to lavadynamics:wand_aggro_exclude
        Path tag = folder.resolve("world/datapacks/calm/data/lavadynamics/tags/entity_type/wand_aggro_exclude.json");
        Files.createDirectories(tag.getParent());
        Files.writeString(tag, "{\"values\": [\"minecraft:cow\"]}");
        start();
        ServerLevel ow = server.overworld();
        ServerPlayer caster = player("caster", 0, GameType.CREATIVE); // takes no harm
        Cow cow = mob(EntityType.COW, 3, 0);
        Wolf wolf = mob(EntityType.WOLF, 0, 3);
        // A radius of 0 disables the aggro entirely.
        run("/lava_dynamics wandAggroRadiusBlocks 0");
        WandAggro.apply(ow, caster);
        assertNull(wolf.getTarget(), "radius 0 turns the aggro off");

        run("/lava_dynamics wandAggroRadiusBlocks 24");
        WandAggro.apply(ow, caster);
        assertTrue(cow.getTarget() == null && bites(cow) == 0, "an excluded type is left alone");
        assertSame(caster, wolf.getTarget());
        // A second cast at 300 ticks gives the wolf no second goal and moves its expiry to 600
        // ticks after that cast: after 599 more ticks the goal remains, and the next tick removes
        // it.
        server.tick(300);
        WandAggro.apply(ow, caster);
        assertEquals(1, bites(wolf), "a second cast adds no second bite goal");
        server.tick(599);
        assertEquals(1, bites(wolf), "the second cast extended the aggro");
        server.tick();
        assertEquals(0, bites(wolf));
    }

    @Test
    void aCastByASecondPlayerTurnsTheBiteGoalOnThem() {
        start();
        ServerLevel ow = server.overworld();
        ServerPlayer first = player("first", 0, GameType.CREATIVE), second = player("second", 8, GameType.SURVIVAL);
        Cow cow = mob(EntityType.COW, 4, 0);
        // The second caster's cast 40 ticks later retargets the cow; its single bite goal then
        // goes after the second player and draws 2 health.
        WandAggro.apply(ow, first);
        server.tick(40);
        WandAggro.apply(ow, second);
        assertSame(second, cow.getTarget());
        for (int t = 0; t < 200 && second.getHealth() == 20; t++) server.tick();
        assertEquals(18, second.getHealth(), "the cow's one bite goal now chases the second caster");
        assertEquals(1, bites(cow));
    }

    @Test
    void wandAggroOutlivesARestartAndEndsAtItsExpiry() {
        start();
        ServerPlayer caster = player("caster", 0, GameType.CREATIVE);
        mob(EntityType.ZOMBIE, 6, 0);
        WandAggro.apply(server.overworld(), caster);
        // The expiry is the game time at the cast plus 600 ticks, kept as WAND_AGGRO data on the
        // zombie.
        long until = server.overworld().getGameTime() + 600;
        server.tick(100);
        restart();
        // Looks for zombies in a wide box around the origin, since the one summoned may have
        // walked during the 100 ticks.
        List<Zombie> zombies = server.overworld().getEntitiesOfClass(Zombie.class, new AABB(-80, -64, -80, 80, 320, 80), z -> true);
        assertEquals(1, zombies.size(), "the zombie came back with its chunk");
        Zombie back = zombies.get(0);
        assertEquals(until, back.getData(ModAttachments.WAND_AGGRO));
        // After the restart the saved expiry is unchanged, one tick before it the data still holds
        // it, and on the expiry tick it is reset to 0.
        server.tick((int) (until - 1 - server.overworld().getGameTime()));
        assertEquals(until, back.getData(ModAttachments.WAND_AGGRO));
        server.tick();
        assertEquals(0L, back.getData(ModAttachments.WAND_AGGRO), "the mod cleared the aggro at its expiry");
    }

    private int ground(int x, int z) {
        // The MOTION_BLOCKING height is the first free y above the surface at that column, so
        // entities placed there stand on the ground; one less is the top solid block.
        return server.overworld().getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
    }

    private ServerPlayer player(String name, int x, GameType mode) {
        // Places the player centred on block column x at z 0, standing on the surface, facing yaw
        // 0 and pitch 0.
        return HostActions.addPlayer(server.overworld(), name, x + 0.5, ground(x, 0), 0.5, 0, 0, mode);
    }

    private <T extends Mob> T mob(EntityType<T> type, int x, int z) {
        // Summons the mob centred on its block column, standing on the surface.
        return HostActions.summon(server.overworld(), type, x + 0.5, ground(x, z), z + 0.5);
    }

    /** Moves the player to the Nether onto a block at the same spot, clear of the lava sea below. */
    private void toNether(ServerPlayer p) {
        // After the move, netherrack under the player's feet keeps them from falling toward the
        // lava below.
        HostActions.changeDimension(p, Level.NETHER);
        server.nether().setBlock(p.blockPosition().below(), Blocks.NETHERRACK.defaultBlockState(), 3);
    }

    private void wear(ServerPlayer p, EquipmentSlot slot, Item item, int fireProtection) {
        // Puts the given Fire Protection level on a new piece of armour and equips it in the slot.
        Holder<Enchantment> fp = p.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FIRE_PROTECTION);
        ItemEnchantments.Mutable e = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        e.set(fp, fireProtection);
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.ENCHANTMENTS, e.toImmutable());
        HostActions.wear(p, slot, stack);
    }

    private static long bites(Mob m) {
        // Counts BiteGoal entries among the mob's registered goals; 0 or 1 shows whether the aggro
        // is active and never doubled.
        return m.goalSelector.getAvailableGoals().stream().filter(g -> g.getGoal() instanceof WandAggro.BiteGoal).count();
    }
}
