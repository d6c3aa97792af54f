// Stand-in for the host's net.minecraft.network.chat.Component.
package net.minecraft.network.chat;


public interface Component {
    default MutableComponent copy() { return null; }
    default String getString() { return null; }
    static MutableComponent literal(String a0) { return null; }
    static MutableComponent translatable(String a0) { return null; }
    static MutableComponent translatable(String a0, Object... a1) { return null; }
}
