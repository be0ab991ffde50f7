// Stand-in for Minecraft: a key press handed to a screen.
package net.minecraft.client.input;

public record KeyEvent(int key) {
}
