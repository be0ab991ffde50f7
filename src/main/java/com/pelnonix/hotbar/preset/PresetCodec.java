/*
 * Converts presets to and from one JSON document shaped as {format, presets:[...]}, where each
 * preset carries its fields and an entries array of item, count and slot. Reading is lenient per
 * record: missing optional fields get defaults, and incomplete presets or entries are dropped. It
 * is strict on the format version and on value types. Every read failure reaches the caller as a
 * PresetFormatException.
 */
package com.pelnonix.hotbar.preset;

import com.pelnonix.hotbar.client.util.InventoryHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Serialises and validates a list of presets to/from a single JSON file. */
public final class PresetCodec {

    /**
     * Written into every file; fromJson refuses files whose format is larger.
     */
    public static final int CURRENT_FORMAT = 1;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private PresetCodec() {
    }

    public static String toJson(List<Preset> presets) {
        JsonObject root = new JsonObject();
        root.addProperty("format", CURRENT_FORMAT);
        JsonArray arr = new JsonArray();
        for (Preset p : presets) {
            arr.add(presetToJson(p));
        }
        root.add("presets", arr);
        return GSON.toJson(root);
    }

    private static JsonObject presetToJson(Preset p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id());
        o.addProperty("name", p.name());
        o.addProperty("scope", p.scope().name());
        o.addProperty("category", p.category().name());
        o.addProperty("favorite", p.favorite());
        o.addProperty("createdAt", p.createdAt());
        o.addProperty("lastUsedAt", p.lastUsedAt());
        o.addProperty("useCount", p.useCount());
        JsonArray entries = new JsonArray();
        for (ItemEntry e : p.entries()) {
            JsonObject eo = new JsonObject();
            eo.addProperty("item", e.itemId());
            eo.addProperty("count", e.count());
            eo.addProperty("slot", e.slot());
            entries.add(eo);
        }
        o.add("entries", entries);
        return o;
    }

    /**
     * Parses a presets file. Presets without an id or name, and entries
     * without an item or slot or with an out-of-range slot, are skipped. A
     * {@code PresetFormatException} is thrown for unknown format versions and
     * malformed data.
     */
    public static List<Preset> fromJson(String json) {
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            // Files without a format field are read as format 1.
            int format = root.has("format") ? root.get("format").getAsInt() : 1;
            // Only newer versions are rejected; equal or older numbers pass.
            if (format > CURRENT_FORMAT) {
                throw new PresetFormatException(
                        "Unsupported preset format " + format + " (this build understands up to " + CURRENT_FORMAT + ")");
            }
            // A missing or non-array presets field gives an empty list rather than an error.
            if (!root.has("presets") || !root.get("presets").isJsonArray()) {
                return List.of();
            }
            JsonArray arr = root.getAsJsonArray("presets");
            List<Preset> out = new ArrayList<>(arr.size());
            for (JsonElement el : arr) {
                if (!el.isJsonObject()) {
                    continue;
                }
                Preset parsed = parsePreset(el.getAsJsonObject());
                if (parsed != null) {
                    out.add(parsed);
                }
            }
            return out;
        } catch (PresetFormatException e) {
            throw e;
        } catch (Exception e) {
            // Any other failure, such as getAsInt on a non-numeric value in any one preset, fails
            // the whole file rather than skipping that preset.
            throw new PresetFormatException("Malformed preset data: " + e.getMessage(), e);
        }
    }

    private static Preset parsePreset(JsonObject o) {
        // A preset lacking id or name is dropped; blank values are still accepted.
        if (!o.has("id") || !o.has("name")) {
            return null;
        }
        String id = o.get("id").getAsString();
        String name = o.get("name").getAsString();
        // safeScope trims and uppercases, so " hotbar" reads as HOTBAR; unknown names also fall
        // back to HOTBAR.
        PresetScope scope = o.has("scope") ? safeScope(o.get("scope").getAsString()) : PresetScope.HOTBAR;
        PresetCategory category = o.has("category")
                ? PresetCategory.safeValueOf(o.get("category").getAsString())
                : PresetCategory.NONE;
        // Absent favorite reads as false; the timestamps and useCount below default to 0.
        boolean favorite = o.has("favorite") && o.get("favorite").getAsBoolean();
        long createdAt = o.has("createdAt") ? o.get("createdAt").getAsLong() : 0L;
        long lastUsedAt = o.has("lastUsedAt") ? o.get("lastUsedAt").getAsLong() : 0L;
        int useCount = o.has("useCount") ? o.get("useCount").getAsInt() : 0;

        List<ItemEntry> entries = new ArrayList<>();
        if (o.has("entries") && o.get("entries").isJsonArray()) {
            for (JsonElement el : o.getAsJsonArray("entries")) {
                if (!el.isJsonObject()) {
                    continue;
                }
                JsonObject eo = el.getAsJsonObject();
                if (!eo.has("item") || !eo.has("slot")) {
                    continue;
                }
                String item = eo.get("item").getAsString();
                // A missing count becomes 1, and ItemEntry.of raises any count below 1 to 1, so 0
                // or -5 is stored as 1.
                int count = eo.has("count") ? eo.get("count").getAsInt() : 1;
                int slot = eo.get("slot").getAsInt();
                // Valid slots are 0 to 35, since TOTAL_SLOTS is 9 + 27 = 36; an entry with slot 36
                // is silently skipped.
                if (slot < 0 || slot >= InventoryHelper.TOTAL_SLOTS || item == null || item.isBlank()) {
                    continue;
                }
                entries.add(ItemEntry.of(item, count, slot));
            }
        }

        // The Preset constructor copies the entries list, so this local list is not shared.
        return new Preset(id, name, scope, category, entries, favorite, createdAt, lastUsedAt, useCount);
    }

    private static PresetScope safeScope(String value) {
        try {
            return PresetScope.valueOf(value.trim().toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            return PresetScope.HOTBAR;
        }
    }
}
