// Stand-in for the host's net.minecraft.ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
    LIGHT_PURPLE, YELLOW, WHITE, OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;

    /** The first sixteen are the colours; the rest are text formats and RESET. */
    public boolean isColor() { return ordinal() <= WHITE.ordinal(); }
}
