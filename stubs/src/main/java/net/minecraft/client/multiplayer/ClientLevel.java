// Stand-in for Minecraft: the client's world; its contents are not modelled.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
