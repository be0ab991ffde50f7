// Stand-in for Minecraft: the game options the mod reads.
package net.minecraft.client;

public final class Options {
    public boolean hideGui;
}
