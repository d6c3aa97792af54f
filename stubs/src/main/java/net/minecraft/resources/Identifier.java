// Stand-in for the host's net.minecraft.resources.Identifier.
package net.minecraft.resources;

import com.mojang.serialization.Codec;

public class Identifier {
    public Identifier() {}
    public static final Codec<Identifier> CODEC = null;
    public static Identifier fromNamespaceAndPath(String a0, String a1) { return null; }
    public String getNamespace() { return null; }
    public String getPath() { return null; }
    public static Identifier parse(String a0) { return null; }
    public static Identifier tryParse(String a0) { return null; }
}
