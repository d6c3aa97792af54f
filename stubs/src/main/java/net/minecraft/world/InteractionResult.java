// Stand-in for the host's net.minecraft.world.InteractionResult.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL;

    /** Whether the action happened, so nothing else should handle the click. */
    public boolean consumesAction() { return this == SUCCESS || this == CONSUME; }
}
