/*
 * Turns presses of the five mod key mappings into preset actions, polled once per client tick
 * through tick. The menu key opens the preset list screen. The other keys act only while no screen
 * is open: they save or load through PresetApplier, read the last-used preset from
 * ClientPresetManager, or report errors through NotificationController.
 */
package com.pelnonix.hotbar.client.keybinds;

import com.pelnonix.hotbar.client.gui.PresetListScreen;
import com.pelnonix.hotbar.client.notifications.NotificationController;
import com.pelnonix.hotbar.client.preset.ClientPresetManager;
import com.pelnonix.hotbar.client.preset.PresetApplier;
import com.pelnonix.hotbar.preset.Preset;
import com.pelnonix.hotbar.preset.PresetManager;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Polls registered key mappings each tick on the client thread.
 * <ul>
 *   <li>{@code openMenu}     — Default K (GLFW 75)</li>
 *   <li>{@code saveCurrent}  — Unbound by default</li>
 *   <li>{@code loadLast}     — Unbound by default</li>
 *   <li>{@code nextPreset}   — Unbound by default</li>
 *   <li>{@code previousPreset} — Unbound by default</li>
 * </ul>
 */
public final class KeybindHandler {

    private final KeyMapping[] keys;
    private final ClientPresetManager manager;
    private final PresetApplier applier;
    private final NotificationController notifications;

    public KeybindHandler(KeyMapping[] keys,
                          ClientPresetManager manager,
                          PresetApplier applier,
                          NotificationController notifications) {
        this.keys = keys;
        this.manager = manager;
        this.applier = applier;
        this.notifications = notifications;
    }

    public KeyMapping[] keys() {
        return keys;
    }

    /**
     * Each branch returns after acting, so at most one action runs per tick; clicks on keys
     * checked later are not consumed and wait for a following tick.
     */
    public void tick(Minecraft mc) {
        boolean screenOpen = mc.screen != null;
        // consumeClick is evaluated first, so a menu press made while a screen is already open is
        // used up and discarded instead of reopening the menu later.
        if (Keybinds.openMenu.consumeClick() && !screenOpen) {
            mc.setScreen(new PresetListScreen());
            return;
        }

        // The remaining actions only run when no screen is open.
        if (screenOpen) return;

        if (Keybinds.saveCurrent.consumeClick()) {
            applier.saveCurrent(Component.translatable("pelnonix-hotbar.preset.untitled").getString());
            return;
        }
        if (Keybinds.loadLast.consumeClick()) {
            Preset last = manager.manager().lastUsed();
            if (last == null) {
                notifications.error("pelnonix-hotbar.notification.no_last");
            } else {
                applier.load(last);
            }
            return;
        }
        if (Keybinds.nextPreset.consumeClick()) {
            cycle(mc, 1);
            return;
        }
        if (Keybinds.previousPreset.consumeClick()) {
            cycle(mc, -1);
            return;
        }
    }

    /**
     * Steps by delta from the last-used preset through the order of all(). If no preset was used
     * or its id is not in the list, idx stays 0, so with two or more presets next loads index 1
     * and previous loads the final one.
     */
    private void cycle(Minecraft mc, int delta) {
        PresetManager pm = manager.manager();
        List<Preset> list = pm.all();
        if (list.isEmpty()) {
            notifications.error("pelnonix-hotbar.notification.none_to_switch");
            return;
        }
        Preset last = pm.lastUsed();
        int idx = 0;
        if (last != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id().equals(last.id())) {
                    idx = i;
                    break;
                }
            }
        }
        // Java's % keeps the dividend's sign, so the size is added back before the final modulo:
        // idx 0, delta -1, size 3 gives (-1 + 3) % 3 = 2.
        int next = ((idx + delta) % list.size() + list.size()) % list.size();
        applier.load(list.get(next));
    }
}
