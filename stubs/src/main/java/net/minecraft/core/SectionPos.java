// Stand-in for the host's net.minecraft.core.SectionPos.
package net.minecraft.core;

public class SectionPos {
    private SectionPos() {}
    public static int blockToSectionCoord(int block) { return block >> 4; }
    public static int sectionToBlockCoord(int section) { return section << 4; }
}
