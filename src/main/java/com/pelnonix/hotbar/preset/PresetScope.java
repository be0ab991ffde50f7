/*
 * How much of the inventory a preset covers, and its translation key.
 */
package com.pelnonix.hotbar.preset;

public enum PresetScope {
    HOTBAR,
    FULL;

    public String translationKey() {
        return this == HOTBAR ? "pelnonix-hotbar.preset.hotbar_only" : "pelnonix-hotbar.preset.full_inventory";
    }
}
