// Stand-in for the host's net.minecraft.world.entity.LivingEntity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** An entity with health, effects, equipment and walking physics. */
public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    /** Active effects, with their remaining ticks counted here (-1 = infinite). */
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<Holder<MobEffect>, Integer> effectTicks = new LinkedHashMap<>();
    private final float maxHealth;
    private float health;
    /** Vanilla's hurt cooldown: within it only damage above the last hit counts. */
    public int invulnerableTime;
    private float lastHurt;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level, float maxHealth) {
        super(type, level);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float getHealth() { return health; }
    public void setHealth(float h) { health = Math.max(0, Math.min(maxHealth, h)); }
    public boolean isDeadOrDying() { return health <= 0; }
    @Override public boolean isAlive() { return !isRemoved() && health > 0; }

    // ---- damage
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || isDeadOrDying()) return false;
        // Fire Resistance makes fire and lava harmless.
        if (source.is(DamageTypeTags.IS_FIRE) && hasEffect(MobEffects.FIRE_RESISTANCE)) return false;
        float applied = amount;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            applied = amount - lastHurt;
        } else {
            invulnerableTime = 20;
        }
        lastHurt = amount;
        setHealth(health - applied);
        if (health <= 0) die(source);
        return true;
    }

    /** Death: the entity leaves the level. */
    protected void die(DamageSource source) {
        if (dead) return;
        dead = true;
        discard();
    }

    // ---- effects
    public boolean addEffect(MobEffectInstance effect) {
        Holder<MobEffect> h = effect.getEffect();
        Integer left = effectTicks.get(h);
        // A longer (or infinite) effect replaces a shorter one, as vanilla's update does.
        if (left != null && (left == -1 || (effect.getDuration() != -1 && effect.getDuration() <= left))) return false;
        effects.put(h, effect);
        effectTicks.put(h, effect.getDuration());
        return true;
    }
    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }
    public boolean removeEffect(Holder<MobEffect> effect) { effectTicks.remove(effect); return effects.remove(effect) != null; }

    private void tickEffects() {
        for (Holder<MobEffect> h : new ArrayList<>(effectTicks.keySet())) {
            int left = effectTicks.get(h);
            if (left == -1) continue;
            if (left <= 1) removeEffect(h);
            else effectTicks.put(h, left - 1);
        }
    }

    // ---- equipment
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(slotOf(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(slotOf(hand), stack); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    protected static EquipmentSlot slotOf(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    // ---- ticking
    @Override
    public void tick() {
        baseTick();
        if (isRemoved()) return;
        if (invulnerableTime > 0) invulnerableTime--;
        tickEffects();
        aiStep();
        travel();
    }

    /** What the entity decides this tick, before it moves; mobs run their goals here. */
    protected void aiStep() {}

    /** Vanilla walking physics: gravity 0.08, drag 0.98, ground friction 0.6; swims up slowly in fluids. */
    protected void travel() {
        var v = getDeltaMovement();
        if (isInWater() || isInLava()) {
            double drag = isInLava() ? 0.5 : 0.8;
            move(v.x, v.y, v.z);
            setDeltaMovement(getDeltaMovement().x * drag, getDeltaMovement().y * 0.8 - 0.02, getDeltaMovement().z * drag);
            // A mob pushing against a bank climbs out, as vanilla's swimming does.
            if (horizontalCollision()) setDeltaMovement(getDeltaMovement().x, 0.3, getDeltaMovement().z);
            return;
        }
        move(v.x, v.y, v.z);
        double f = onGround() ? 0.6 * 0.91 : 0.91;
        var w = getDeltaMovement();
        setDeltaMovement(w.x * f, (w.y - 0.08) * 0.98, w.z * f);
    }

    /** A jump from the ground (vanilla's 0.42 upward). */
    public void jumpFromGround() {
        var v = getDeltaMovement();
        setDeltaMovement(v.x, 0.42, v.z);
        setOnGround(false);
    }
}
