// Stand-in for Minecraft: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

/**
 * Only these two sounds exist here, unlike Minecraft's full set.
 */
public final class SoundEvents {
    public static final Holder<SoundEvent> NOTE_BLOCK_BELL = sound("block.note_block.bell");
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = sound("block.note_block.bass");

    private SoundEvents() {
    }

    private static Holder<SoundEvent> sound(String path) {
        SoundEvent event = new SoundEvent(Identifier.withDefaultNamespace(path));
        return () -> event;
    }
}
