package com.pelnonix.hotbar.preset;

import java.util.Locale;

/** Loadout category of a preset; NONE is the default. */
public enum PresetCategory {
    NONE,
    COMBAT,
    BUILDING,
    MINING,
    FARMING;

    /** Matching trims the value and ignores case, as PresetCodec.safeScope does; anything else is NONE. */
    public static PresetCategory safeValueOf(String value) {
        // A null value throws inside the try and also gives NONE; " Combat " gives COMBAT.
        try {
            return valueOf(value.trim().toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            return NONE;
        }
    }

    public String translationKey() {
        // COMBAT gives "pelnonix-hotbar.category.combat".
        return "pelnonix-hotbar.category." + name().toLowerCase(Locale.ROOT);
    }
}
