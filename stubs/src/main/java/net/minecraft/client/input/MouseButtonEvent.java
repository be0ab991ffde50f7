// Stand-in for Minecraft: a mouse click handed to a screen (button 0 left, 1 right).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
