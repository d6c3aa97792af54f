// Stand-in for the host's net.minecraft.world.entity.item.FallingBlockEntity.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** A block in flight: falls with gravity and becomes a block again where it lands, or drops as an item. */
public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.SAND.defaultBlockState();
    public int time;
    public boolean dropItem = true;
    private boolean hurtEntities;
    private float fallDamagePerDistance;
    private int fallDamageMax = 40;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) { super(type, level); }

    /** Vanilla's fall: the block leaves its place and a falling entity starts from it. */
    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity e = new FallingBlockEntity(EntityType.FALLING_BLOCK, level);
        e.blockState = state;
        e.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        // Always leaves air, where vanilla leaves the block's fluid, so a waterlogged block leaves
        // water.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        level.addFreshEntity(e);
        return e;
    }

    /** Landing hurts the living entities under it: per block fallen, up to max. */
    public void setHurtsEntities(float perDistance, int max) {
        hurtEntities = true;
        fallDamagePerDistance = perDistance;
        fallDamageMax = max;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) { out.store("BlockState", BlockState.CODEC, blockState); }

    @Override
    protected void readAdditionalSaveData(ValueInput in) { in.read("BlockState", BlockState.CODEC).ifPresent(s -> blockState = s); }

    @Override
    public void tick() {
        if (blockState.isAir()) { discard(); return; }
        baseTick();
        if (isRemoved()) return;
        time++;
        var v = getDeltaMovement();
        setDeltaMovement(v.x, v.y - 0.04, v.z);
        v = getDeltaMovement();
        move(v.x, v.y, v.z);
        if (isRemoved()) return;
        if (onGround()) {
            land();
        } else if (time > 600 || (time > 100 && getY() < level().getMinY())) {
            if (dropItem) spawnItem();
            discard();
        } else {
            v = getDeltaMovement();
            setDeltaMovement(v.x * 0.98, v.y * 0.98, v.z * 0.98);
        }
    }

    private void land() {
        BlockPos pos = blockPosition();
        if (level().getBlockState(pos).canBeReplaced()) {
            level().setBlock(pos, blockState, Block.UPDATE_ALL);
        } else if (dropItem) {
            spawnItem();
        }
        discard();
    }

    private void spawnItem() {
        ItemStack stack = new ItemStack(blockState.getBlock());
        if (!stack.isEmpty()) level().addFreshEntity(new ItemEntity(level(), getX(), getY(), getZ(), stack));
    }

    /** Vanilla's causeFallDamage for a falling block: the entities inside its box take damage by distance. */
    @Override
    protected void checkFallDamage() {
        if (!hurtEntities) return;
        int blocks = Mth.ceil(fallDistance - 1.0);
        if (blocks <= 0) return;
        float damage = Math.min(Mth.floor(blocks * fallDamagePerDistance), fallDamageMax);
        for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox(), LivingEntity::isAlive)) {
            // Uses the generic damage source, where vanilla uses the falling-block source (anvil
            // for anvils).
            e.hurt(damageSources().generic(), damage);
        }
    }
}
