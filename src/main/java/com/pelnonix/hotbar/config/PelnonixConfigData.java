package com.pelnonix.hotbar.config;

import com.pelnonix.hotbar.preset.PresetCategory;

/**
 * Persisted mod configuration. All fields have safe defaults so a partially
 * written or edited file degrades gracefully - {@link PelnonixConfigManager}
 * fills any missing field with its default value on load.
 */
public final class PelnonixConfigData {

    // --- General ---
    /** Maximum number of presets. */
    public int maxPresets = 64;
    /** Whether preset saves include the full inventory. */
    public boolean includeInventory = true;
    /** Default category for newly created presets. */
    public PresetCategory defaultCategory = PresetCategory.NONE;
    /** Where preset files are stored. */
    public StorageMode storageMode = StorageMode.GLOBAL;
    /** Write a backup before overwriting a preset file. */
    public boolean backupOnSave = true;
    /** Auto-save presets on exit. */
    public boolean autoSaveOnExit = false;

    // --- UI ---
    /** Absolute UI scale multiplier (1.0 = native). */
    public double uiScale = 1.0;
    /** Enable small UI transitions / hover emphasis. */
    public boolean animateUi = true;
    /** Show visual warnings for missing items. */
    public boolean showMissingWarnings = true;

    // --- Feedback ---
    /** Show feedback messages on the HUD. */
    public boolean hudFeedback = true;
    /** Show feedback messages in chat. */
    public boolean chatFeedback = true;
    /** Play a sound with each feedback message. */
    public boolean soundFeedback = true;
    /** Ask before destructive actions (slot overwrite, deletion). */
    public boolean confirmDestructive = true;

    // --- Advanced / QoL ---
    public SortMode sortMode = SortMode.CUSTOM;
    /** Override UI language ("" = follow the game). */
    public String languageOverride = "";

    /**
     * Every field initializer above is a default, so a fresh instance is the full default config.
     */
    public static PelnonixConfigData defaults() {
        return new PelnonixConfigData();
    }

    /**
     * Field-by-field copy: a new field must be added here, in toJson and in parse, or it will be
     * lost on copy or on save.
     */
    public PelnonixConfigData copy() {
        PelnonixConfigData c = new PelnonixConfigData();
        c.maxPresets = maxPresets;
        c.includeInventory = includeInventory;
        c.defaultCategory = defaultCategory;
        c.storageMode = storageMode;
        c.backupOnSave = backupOnSave;
        c.autoSaveOnExit = autoSaveOnExit;
        c.uiScale = uiScale;
        c.animateUi = animateUi;
        c.showMissingWarnings = showMissingWarnings;
        c.hudFeedback = hudFeedback;
        c.chatFeedback = chatFeedback;
        c.soundFeedback = soundFeedback;
        c.confirmDestructive = confirmDestructive;
        c.sortMode = sortMode;
        c.languageOverride = languageOverride;
        return c;
    }
}
