/*
 * Lazily holds the client config as one shared instance: the first call to init or to any accessor
 * creates a manager for pelnonix-hotbar.json in the Fabric config directory and loads it. apply
 * hands new data to the manager and then caches whatever the manager reports as current.
 */
package com.pelnonix.hotbar.client.config;

import com.pelnonix.hotbar.config.PelnonixConfigData;
import com.pelnonix.hotbar.config.PelnonixConfigManager;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class ClientConfigHolder {
    private static PelnonixConfigManager manager;
    private static PelnonixConfigData data;

    private ClientConfigHolder() {
    }

    public static synchronized void init() {
        // A second call returns at once, so the file is loaded only once.
        if (manager != null) return;
        Path dir = FabricLoader.getInstance().getConfigDir();
        manager = new PelnonixConfigManager(dir.resolve("pelnonix-hotbar.json"));
        data = manager.load();
    }

    private static void ensure() {
        if (manager == null) init();
    }

    public static PelnonixConfigData get() {
        ensure();
        return data;
    }

    public static synchronized void apply(PelnonixConfigData newData) {
        ensure();
        manager.apply(newData);
        // The value is read back from the manager rather than kept as newData, so the cache is the
        // manager's current value and not the caller's object.
        data = manager.get();
    }

    public static PelnonixConfigManager manager() {
        ensure();
        return manager;
    }
}
