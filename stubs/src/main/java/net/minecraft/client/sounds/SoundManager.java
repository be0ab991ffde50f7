// Stand-in for Minecraft: plays a sound by printing a sound line.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public void play(SimpleSoundInstance sound) {
        System.out.println("[sound] " + sound.event().location() + " pitch " + sound.pitch());
    }
}
