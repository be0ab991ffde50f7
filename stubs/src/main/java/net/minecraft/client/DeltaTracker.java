// Stand-in for Minecraft: frame timing handed to HUD elements; nothing here reads it.
package net.minecraft.client;

public final class DeltaTracker {
}
