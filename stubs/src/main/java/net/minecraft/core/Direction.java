// Stand-in for the host's net.minecraft.core.Direction.
package net.minecraft.core;


public enum Direction {
    INSTANCE;
    public Direction getOpposite() { return null; }
    public int getStepX() { return 0; }
    public int getStepZ() { return 0; }
}
