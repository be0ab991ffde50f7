package com.pelnonix.hotbar.config;

/** How presets are ordered. */
public enum SortMode {
    /** User-defined order. */
    CUSTOM,
    /**
     * Only CUSTOM is documented; the other values give no more than their names here.
     */
    NAME,
    DATE,
    USAGE
}
