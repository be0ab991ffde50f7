/*
 * Draws the notification queue as stacked boxes in the bottom-right corner each frame, taking
 * messages from NotificationController.drainActive, which also drops expired ones. Each box has a
 * stripe coloured by tone and fades out over its last second.
 */
package com.pelnonix.hotbar.client.notifications;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * HUD overlay that draws the most recent active messages at the bottom-right of the screen.
 * Uses the {@link net.minecraft.client.gui.GuiGraphicsExtractor} API.
 */
public final class HudOverlay implements HudElement {

    private final NotificationController controller;

    public HudOverlay(NotificationController controller) {
        this.controller = controller;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, DeltaTracker tickCounter) {
        Minecraft mc = Minecraft.getInstance();
        // Returning here also skips drainActive, so expired messages are pruned only on frames
        // that render.
        if (mc.player == null || mc.options.hideGui) return;

        List<NotificationController.HudMessage> messages = controller.drainActive();
        if (messages.isEmpty()) return;

        int pad = 8;
        int lineH = 18;
        int boxPad = 6;
        int accent = 3;
        int screenW = context.guiWidth();
        int screenH = context.guiHeight();

        // Render newest message at the bottom.
        int y = screenH - pad - messages.size() * (lineH + boxPad);
        // Rows are drawn top-down in list order, oldest first, so the newest sits lowest; e.g. two
        // messages on a 240 px screen start at y 184 and 206.
        for (NotificationController.HudMessage msg : messages) {
            int textWidth = mc.font.width(msg.text());
            // Width is text plus padding on both sides plus the stripe: 50 px of text gives 50 +
            // 12 + 3 = 65.
            int boxW = textWidth + boxPad * 2 + accent;
            int x = screenW - pad - boxW;

            float alpha = fadeAlpha(msg);
            int bg = withAlpha(0xCC1A1D24, alpha);
            int stripe = withAlpha(msg.tone() == NotificationController.Tone.SUCCESS ? 0xFF56C4FF : 0xFFFF5555, alpha);

            context.fill(x,           y,       x + boxW,           y + lineH, bg);
            context.fill(x,           y,       x + accent,         y + lineH, stripe);
            context.text(mc.font, msg.text(), x + accent + boxPad, y + (lineH - 8) / 2, 0xFFFFFFFF, true);

            y += lineH + 4;
        }
    }

    /** Simple fade-out between 2.5 s and 3.5 s using a single threshold. */
    private static float fadeAlpha(NotificationController.HudMessage msg) {
        // Fully opaque for the first 2500 ms, then linear down to 0 at 3500 ms; a message 3000 ms
        // old gives 0.5.
        long age = System.currentTimeMillis() - msg.bornAt();
        if (age < 2500) return 1f;
        return Math.max(0f, 1f - (age - 2500) / 1000f);
    }

    private static int withAlpha(int argb, float alpha) {
        // Only the alpha byte is scaled, with alpha clamped to 0..1, and RGB is kept: 0xCC (204)
        // at 0.5 becomes 102.
        int a = (int) (((argb >>> 24) & 0xFF) * Math.max(0f, Math.min(1f, alpha)));
        return (a << 24) | (argb & 0xFFFFFF);
    }
}
