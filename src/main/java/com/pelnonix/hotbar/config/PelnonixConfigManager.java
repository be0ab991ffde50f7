/*
 * Keeps one in-memory config, loaded lazily from a JSON file and written back through a temp file.
 * load reads and clamps the file and then rewrites it. If the file is missing, load writes
 * defaults. apply clamps caller-supplied data, stores it and saves. Each field is read on its own,
 * so a missing field keeps its default. A wrongly typed value or unparsable text makes load fall
 * back to defaults for every field.
 */
package com.pelnonix.hotbar.config;

import com.pelnonix.hotbar.PelnonixLog;
import com.pelnonix.hotbar.preset.PresetCategory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

/**
 * Loads and persists {@link PelnonixConfigData} as JSON. Missing fields fall back
 * to their defaults so adding new options never breaks existing installs, and
 * a corrupt file degrades to defaults (the bad file is overwritten on next
 * save) instead of crashing.
 */
public final class PelnonixConfigManager {

    /**
     * Written as the "format" property on every save.
     */
    private static final int CONFIG_FORMAT = 1;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path file;
    /**
     * Null until load, get, save or apply first sets it; get triggers load on first use.
     */
    private PelnonixConfigData data;

    public PelnonixConfigManager(Path file) {
        this.file = file;
    }

    /** Load (or create with defaults) the config. Never throws on bad data. */
    public PelnonixConfigData load() {
        // A first run writes the defaults to disk at once, so the file exists afterwards.
        if (!Files.exists(file)) {
            data = PelnonixConfigData.defaults();
            save();
            return data;
        }
        try {
            String json = Files.readString(file, StandardCharsets.UTF_8);
            // parse starts from defaults and clamps, so the returned data is already within range.
            data = parse(json);
            // Rewrite so newly added fields appear in the file.
            save();
            return data;
        } catch (Exception e) {
            // The unreadable file is left as is here; it is replaced only when something later
            // calls save or apply.
            PelnonixLog.error("Could not read config, falling back to defaults", e);
            data = PelnonixConfigData.defaults();
            return data;
        }
    }

    public PelnonixConfigData get() {
        if (data == null) {
            load();
        }
        return data;
    }

    public void apply(PelnonixConfigData newData) {
        // clamp edits the given object and returns it, so the caller's instance becomes the live
        // config and later changes to it show through get.
        this.data = clamp(newData);
        save();
    }

    public void save() {
        // Calling save before anything has loaded writes defaults over whatever file exists.
        if (data == null) {
            data = PelnonixConfigData.defaults();
        }
        try {
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            String json = toJson(data);
            // For a file named config.json the temp file is config.json.tmp in the same directory,
            // so the move stays on one file system.
            Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
            Files.writeString(tmp, json, StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE);
            // The atomic move means the config file is either the old or the new content. If the
            // file system cannot move atomically, Files.move throws an IOException, which is
            // logged, and the file keeps its old content.
            Files.move(tmp, file, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            PelnonixLog.error("Failed to save config", e);
        }
    }

    // --- Serialization ---------------------------------------------------

    private static String toJson(PelnonixConfigData d) {
        JsonObject o = new JsonObject();
        o.addProperty("format", CONFIG_FORMAT);
        o.addProperty("maxPresets", d.maxPresets);
        o.addProperty("includeInventory", d.includeInventory);
        o.addProperty("defaultCategory", d.defaultCategory.name());
        o.addProperty("storageMode", d.storageMode.name());
        o.addProperty("backupOnSave", d.backupOnSave);
        o.addProperty("autoSaveOnExit", d.autoSaveOnExit);
        o.addProperty("uiScale", d.uiScale);
        o.addProperty("animateUi", d.animateUi);
        o.addProperty("showMissingWarnings", d.showMissingWarnings);
        o.addProperty("hudFeedback", d.hudFeedback);
        o.addProperty("chatFeedback", d.chatFeedback);
        o.addProperty("soundFeedback", d.soundFeedback);
        o.addProperty("confirmDestructive", d.confirmDestructive);
        o.addProperty("sortMode", d.sortMode.name());
        // A null override is written as an empty string.
        o.addProperty("languageOverride", d.languageOverride == null ? "" : d.languageOverride);
        return GSON.toJson(o);
    }

    private static PelnonixConfigData parse(String json) {
        PelnonixConfigData d = PelnonixConfigData.defaults();
        // Text that is not a JSON object throws here, and load's catch turns that into defaults.
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();

        // A wrong type, such as a string for an int, throws and fails the whole parse. Enum fields
        // below instead keep their default on their own.
        if (o.has("maxPresets")) d.maxPresets = o.get("maxPresets").getAsInt();
        if (o.has("includeInventory")) d.includeInventory = o.get("includeInventory").getAsBoolean();
        if (o.has("defaultCategory")) {
            // An unknown enum name is ignored, so the default category stays.
            try { d.defaultCategory = PresetCategory.valueOf(o.get("defaultCategory").getAsString()); } catch (Exception ignored) {}
        }
        if (o.has("storageMode")) {
            try { d.storageMode = StorageMode.valueOf(o.get("storageMode").getAsString()); } catch (Exception ignored) {}
        }
        if (o.has("backupOnSave")) d.backupOnSave = o.get("backupOnSave").getAsBoolean();
        if (o.has("autoSaveOnExit")) d.autoSaveOnExit = o.get("autoSaveOnExit").getAsBoolean();
        if (o.has("uiScale")) d.uiScale = o.get("uiScale").getAsDouble();
        if (o.has("animateUi")) d.animateUi = o.get("animateUi").getAsBoolean();
        if (o.has("showMissingWarnings")) d.showMissingWarnings = o.get("showMissingWarnings").getAsBoolean();
        if (o.has("hudFeedback")) d.hudFeedback = o.get("hudFeedback").getAsBoolean();
        if (o.has("chatFeedback")) d.chatFeedback = o.get("chatFeedback").getAsBoolean();
        if (o.has("soundFeedback")) d.soundFeedback = o.get("soundFeedback").getAsBoolean();
        if (o.has("confirmDestructive")) d.confirmDestructive = o.get("confirmDestructive").getAsBoolean();
        if (o.has("sortMode")) {
            try { d.sortMode = SortMode.valueOf(o.get("sortMode").getAsString()); } catch (Exception ignored) {}
        }
        if (o.has("languageOverride")) d.languageOverride = o.get("languageOverride").getAsString();

        return clamp(d);
    }

    /** Keep numeric fields within safe ranges. */
    private static PelnonixConfigData clamp(PelnonixConfigData d) {
        // Example: maxPresets 1000 becomes 512, 0 becomes 3; uiScale 3.0 becomes 2.5 and 0.1
        // becomes 0.5.
        d.maxPresets = Math.max(3, Math.min(512, d.maxPresets));
        d.uiScale = Math.max(0.5, Math.min(2.5, d.uiScale));
        return d;
    }
}
