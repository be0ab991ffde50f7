// Stand-in for Minecraft: chat colours (the stand-in prints plain text).
package net.minecraft;

public enum ChatFormatting {
    AQUA,
    RED,
    GOLD,
    DARK_GRAY
}
