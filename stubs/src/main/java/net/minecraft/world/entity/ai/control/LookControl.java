// Stand-in for the host's net.minecraft.world.entity.ai.control.LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public LookControl() {}
    public void setLookAt(Entity a0, float a1, float a2) {}
}
