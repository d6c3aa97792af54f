// Stand-in for the host's net.minecraft.network.chat.MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public abstract class MutableComponent implements Component {
    public MutableComponent() {}
    public MutableComponent withStyle(ChatFormatting a0) { return null; }
}
