/*
 * Sends preset-action feedback to chat, a HUD queue and a UI sound, each gated by a flag read from
 * ClientConfigHolder on every call. success, error and errorMissing build a styled translatable
 * message and pass it to show; HudOverlay later reads the queue through drainActive. Both sides
 * touch the queue under a lock on the list itself.
 */
package com.pelnonix.hotbar.client.notifications;

import com.pelnonix.hotbar.client.config.ClientConfigHolder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Unified feedback sink for preset actions. Honors the user's config flags
 * (via {@link ClientConfigHolder}) for chat, HUD, and sound output.
 *
 * <p>Messages are built from translation keys via {@link Component#translatable}.</p>
 */
public final class NotificationController {

    public enum Tone { SUCCESS, ERROR }

    /**
     * bornAt is wall-clock milliseconds and drives both expiry here and the fade in HudOverlay.
     */
    public record HudMessage(Component text, long bornAt, Tone tone) {}

    private static final int MAX_ACTIVE = 4;
    /**
     * Matches where HudOverlay's fade reaches zero, so a message is removed once it is invisible.
     */
    private static final long LIFETIME_MS = 3500L;

    private final List<HudMessage> active = new ArrayList<>();

    public void success(String key, Object... args) {
        Component msg = translated(key, args).withStyle(ChatFormatting.AQUA);
        show(msg, /*chat=*/true, /*hud=*/true, Tone.SUCCESS);
    }

    public void error(String key, Object... args) {
        Component msg = translated(key, args).withStyle(ChatFormatting.RED);
        show(msg, /*chat=*/true, /*hud=*/true, Tone.ERROR);
    }

    /** Reports the items a preset is missing as an error. */
    public void errorMissing(String presetName, List<Component> itemLabels) {
        // An empty string fills the second format argument, and each missing item is then appended
        // on its own indented gold line.
        MutableComponent head = translated("pelnonix-hotbar.error.missing_items", presetName, "")
                .withStyle(ChatFormatting.RED);
        for (Component t : itemLabels) {
            // Copying before styling leaves the caller's component unchanged.
            head.append("\n  - ").append(t.copy().withStyle(ChatFormatting.GOLD));
        }
        show(head, true, true, Tone.ERROR);
    }

    private void show(Component text, boolean chat, boolean hud, Tone tone) {
        if (chat && ClientConfigHolder.get().chatFeedback) {
            sendChat(text);
        }
        if (hud && ClientConfigHolder.get().hudFeedback) {
            synchronized (active) {
                // Going past MAX_ACTIVE evicts index 0, the oldest entry, so a fifth message drops
                // the first.
                active.add(new HudMessage(text, System.currentTimeMillis(), tone));
                while (active.size() > MAX_ACTIVE) active.remove(0);
            }
        }
        // Sound depends only on its own flag, not on the chat or hud arguments.
        if (ClientConfigHolder.get().soundFeedback) {
            playSound(tone);
        }
    }

    private static void sendChat(Component text) {
        Minecraft mc = Minecraft.getInstance();
        // With no player, chat output is dropped while the HUD entry is still queued.
        if (mc.player == null) return;
        Component prefixed = Component.literal("[")
                .withStyle(ChatFormatting.DARK_GRAY)
                .append(Component.literal("Pelnonix").withStyle(ChatFormatting.AQUA))
                .append(Component.literal("] ").withStyle(ChatFormatting.DARK_GRAY))
                .append(text);
        mc.player.sendSystemMessage(prefixed);
    }

    private static void playSound(Tone tone) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        SoundEvent event = switch (tone) {
            case SUCCESS -> SoundEvents.NOTE_BLOCK_BELL.value();
            case ERROR -> SoundEvents.NOTE_BLOCK_BASS.value();
        };
        mc.getSoundManager().play(SimpleSoundInstance.forUI(event, tone == Tone.SUCCESS ? 1.2f : 0.8f));
    }

    /** Removes expired HUD entries and returns the current set for rendering. */
    public List<HudMessage> drainActive() {
        long now = System.currentTimeMillis();
        synchronized (active) {
            // Returning an immutable copy lets the renderer iterate without holding the lock.
            active.removeIf(m -> now - m.bornAt > LIFETIME_MS);
            return List.copyOf(active);
        }
    }

    private static MutableComponent translated(String key, Object... args) {
        return Component.translatable(key, args);
    }
}
