// Stand-in for the host's net.minecraft.core.SectionPos.
package net.minecraft.core;


public class SectionPos {
    public SectionPos() {}
    public static int blockToSectionCoord(int a0) { return 0; }
    public static int sectionToBlockCoord(int a0) { return 0; }
}
