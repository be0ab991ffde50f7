/*
 * Common entry point that Fabric runs at mod load; it sets up logging and logs the mod name and
 * the data format version.
 */
package com.pelnonix.hotbar;

import net.fabricmc.api.ModInitializer;

public final class PelnonixHotbar implements ModInitializer {
    public static final String MOD_ID = "pelnonix-hotbar";
    public static final String MOD_NAME = "Pelnonix Hotbar";
    public static final int DATA_FORMAT_VERSION = 1;

    @Override
    public void onInitialize() {
        PelnonixLog.init();
        PelnonixLog.info("Initializing {} (data format v{})", MOD_NAME, DATA_FORMAT_VERSION);
    }
}
