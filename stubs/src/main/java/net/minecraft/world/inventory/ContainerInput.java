// Stand-in for Minecraft: kinds of clicks in a container menu.
package net.minecraft.world.inventory;

public enum ContainerInput {
    PICKUP
}
