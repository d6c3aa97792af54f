// Stand-in for the host's net.minecraft.client.renderer.entity.state.ThrownItemRenderState.
package net.minecraft.client.renderer.entity.state;


public class ThrownItemRenderState extends EntityRenderState {
    public ThrownItemRenderState() {}
}
