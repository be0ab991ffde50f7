package com.pelnonix.hotbar.config;

/** Where preset files are stored on disk. */
public enum StorageMode {
    /** One shared preset set for all worlds. */
    GLOBAL,
    /** A separate preset set per world. */
    PER_WORLD
}
