// Stand-in for the host's net.minecraft.world.damagesource.DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;

/** One hit: its damage type. */
public class DamageSource {
    /**
     * Unlike vanilla, no attacker or position is kept.
     */
    private final Holder<DamageType> type;

    public DamageSource(Holder<DamageType> type) {
        this.type = type;
    }

    public boolean is(TagKey<DamageType> tag) {
        return type.is(tag);
    }

    @Override
    public String toString() {
        return "DamageSource(" + type.value().msgId() + ")";
    }
}
