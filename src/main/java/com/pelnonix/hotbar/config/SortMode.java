package com.pelnonix.hotbar.config;

/** How presets are ordered. */
public enum SortMode {
    /** User-defined order. */
    CUSTOM,
    /** By name, ignoring case. */
    NAME,
    /** Newest first. */
    DATE,
    /** Most used first. */
    USAGE
}
