package com.pelnonix.hotbar.client.preset;

import com.pelnonix.hotbar.client.config.ClientConfigHolder;
import com.pelnonix.hotbar.config.StorageMode;
import com.pelnonix.hotbar.preset.Preset;
import com.pelnonix.hotbar.preset.PresetManager;
import com.pelnonix.hotbar.preset.PresetStorage;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Swappable wrapper around {@link PresetManager}. When the per-world storage mode is enabled
 * the holder points at a world-specific file.
 */
public final class ClientPresetManager {

    private PresetManager manager;
    private Path currentFile;

    public ClientPresetManager() {
        reload();
    }

    /** Rebuilds the manager for the current storage mode and world. */
    public synchronized void reload() {
        Path path = resolveStoragePath();
        this.currentFile = path;
        this.manager = new PresetManager(new PresetStorage(path));
        manager.load();
        // The config cap is applied after load, so it constrains new presets rather than the
        // loading of existing ones.
        manager.setMaxPresets(ClientConfigHolder.get().maxPresets);
    }

    public synchronized PresetManager manager() {
        return manager;
    }

    /** Resolves the presets file for the current storage mode. */
    private static Path resolveStoragePath() {
        Path base = FabricLoader.getInstance().getConfigDir().resolve("pelnonix-hotbar");
        if (ClientConfigHolder.get().storageMode == StorageMode.PER_WORLD) {
            String id = WorldIdentifier.current();
            // Per-world files sit under worlds/<sanitized id>/presets.json inside the mod's config
            // folder.
            return base.resolve("worlds").resolve(safe(id)).resolve("presets.json");
        }
        return base.resolve("presets.json");
    }

    /**
     * Keeps letters, digits, '-' and '_'; everything else becomes '_' and output stops at 64
     * chars. E.g. "mp_play.example:25565" becomes "mp_play_example_25565". Different ids may
     * collapse to the same folder.
     */
    private static String safe(String id) {
        if (id == null || id.isBlank()) return "default";
        StringBuilder sb = new StringBuilder(id.length());
        for (int i = 0; i < id.length() && sb.length() < 64; i++) {
            char c = id.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '-' || c == '_') sb.append(c);
            else sb.append('_');
        }
        return sb.toString();
    }

    // Delegations so callers don't need the raw instance.
    public synchronized List<Preset> all() { return manager.all(); }
    public synchronized int count() { return manager.count(); }
    public synchronized int maxPresets() { return manager.maxPresets(); }
    public synchronized Path currentFile() { return currentFile; }
}
