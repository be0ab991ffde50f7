/*
 * Client entry point that builds the mod's client services once and wires them to game events. The
 * config is loaded first, then the notification controller and preset manager, which the applier
 * and keybind handler take as shared dependencies, so each constructor receives objects built just
 * before it. Keybinds are polled at the end of each client tick, the HUD overlay draws
 * notifications, and presets reload at start-up and on every server join. The static accessors
 * hand these instances to screens and other code and return null until onInitializeClient has run.
 */
package com.pelnonix.hotbar.client;

import com.pelnonix.hotbar.PelnonixHotbar;
import com.pelnonix.hotbar.PelnonixLog;
import com.pelnonix.hotbar.client.config.ClientConfigHolder;
import com.pelnonix.hotbar.client.keybinds.KeybindHandler;
import com.pelnonix.hotbar.client.keybinds.Keybinds;
import com.pelnonix.hotbar.client.notifications.HudOverlay;
import com.pelnonix.hotbar.client.notifications.NotificationController;
import com.pelnonix.hotbar.client.preset.ClientPresetManager;
import com.pelnonix.hotbar.client.preset.PresetApplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public final class PelnonixHotbarClient implements ClientModInitializer {
    private static ClientPresetManager presetManager;
    private static NotificationController notifications;
    private static KeybindHandler keybinds;
    private static PresetApplier applier;

    @Override
    public void onInitializeClient() {
        PelnonixLog.init();
        ClientConfigHolder.init();
        notifications = new NotificationController();
        presetManager = new ClientPresetManager();
        applier = new PresetApplier(presetManager, notifications);
        keybinds = new KeybindHandler(Keybinds.create(), presetManager, applier, notifications);
        ClientTickEvents.END_CLIENT_TICK.register(keybinds::tick);

        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(PelnonixHotbar.MOD_ID, "notifications"),
                new HudOverlay(notifications));

        ClientLifecycleEvents.CLIENT_STARTED.register(client -> presetManager.reload());
        ClientLifecycleEvents.CLIENT_STOPPING.register(this::onClientStopping);
        // Per-world storage picks its file from the world joined, so the presets are reloaded on each join.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> presetManager.reload());

        PelnonixLog.info("Pelnonix Hotbar client initialised.");
    }

    /**
     * Saves the live hotbar as the auto preset at shutdown only when the config enables it and a
     * player exists; any exception is logged rather than thrown, so shutdown carries on.
     */
    private void onClientStopping(Minecraft client) {
        try {
            if (ClientConfigHolder.get().autoSaveOnExit && client.player != null) {
                applier.saveCurrentAsAuto();
            }
        } catch (Exception e) {
            PelnonixLog.warn("Auto-save on exit failed: {}", e.getMessage());
        }
    }

    public static ClientPresetManager presets() {
        return presetManager;
    }

    public static NotificationController notifications() {
        return notifications;
    }

    public static PresetApplier applier() {
        return applier;
    }

    /**
     * Returns an empty array instead of null before initialisation, so callers can iterate without
     * a null check.
     */
    public static KeyMapping[] keybindings() {
        return keybinds == null ? new KeyMapping[0] : keybinds.keys();
    }
}
