// Stand-in for the host's net.minecraft.client.renderer.entity.state.EntityRenderState.
package net.minecraft.client.renderer.entity.state;


public class EntityRenderState {
    public EntityRenderState() {}
}
