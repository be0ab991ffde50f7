/*
 * Holds the presets in one ordered list, and that list's order is the custom order. Each mutation
 * changes the list or a preset in place and then calls save(), which hands the whole list to the
 * storage. Storage failures are logged, not thrown, so the in-memory state stays even when
 * persisting fails. The last-used id is kept only here and is never passed to the storage. load()
 * must run first, because a new manager starts empty.
 */
package com.pelnonix.hotbar.preset;

import com.pelnonix.hotbar.PelnonixLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * In-memory preset collection with convenience operations for the UI layer.
 * All mutating methods persist the change.
 */
public final class PresetManager {

    public enum SortMode { CUSTOM, NAME, DATE, USAGE }

    private final PresetStorage storage;
    private final List<Preset> presets = new ArrayList<>();
    /**
     * Cap checked by create and duplicate, which return null once it is reached; setMaxPresets
     * raises any value below 3 to 3, so setMaxPresets(1) gives 3.
     */
    private int maxPresets = 512;
    private String lastUsedId = null;

    public PresetManager(PresetStorage storage) {
        this.storage = Objects.requireNonNull(storage);
    }

    // ===================== Load / save =====================

    public void load() {
        // A failed load leaves an empty list rather than a partial one; a malformed or newer-format
        // file is kept as a copy by the storage, so the next mutation does not destroy it.
        try {
            List<Preset> loaded = storage.load();
            presets.clear();
            presets.addAll(loaded);
            PelnonixLog.info("Loaded {} preset(s).", presets.size());
        } catch (Exception e) {
            PelnonixLog.error("Failed to load presets, starting with empty list", e);
            presets.clear();
        }
    }

    /**
     * Errors are only logged, so a caller's change stays in memory even if it was not written.
     */
    public void save() {
        try {
            storage.save(presets);
        } catch (Exception e) {
            PelnonixLog.error("Failed to persist presets", e);
        }
    }

    // ===================== Accessors =====================

    public List<Preset> all() { return List.copyOf(presets); }
    public int count() { return presets.size(); }
    public int maxPresets() { return maxPresets; }
    public void setMaxPresets(int max) { this.maxPresets = Math.max(3, max); }

    /**
     * Linear scan that returns null when no id matches, including a null id.
     */
    public Preset byId(String id) {
        for (Preset p : presets) if (p.id().equals(id)) return p;
        return null;
    }

    /**
     * Case-insensitive after trimming, so "  kit " collides with "Kit"; name must be non-null.
     */
    public boolean nameTaken(String name) {
        String n = name.trim();
        for (Preset p : presets) if (p.name().equalsIgnoreCase(n)) return true;
        return false;
    }

    // ===================== Mutations =====================

    public Preset create(String name, PresetScope scope, PresetCategory category,
                         List<ItemEntry> entries) {
        if (presets.size() >= maxPresets) return null;
        String id = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        Preset p = new Preset(id, uniqueName(name), scope, category, entries, false, now, 0L, 0);
        presets.add(p);
        save();
        return p;
    }

    public boolean update(String id, List<ItemEntry> entries, PresetScope scope) {
        Preset p = byId(id);
        if (p == null) return false;
        p.entries(entries).scope(scope);
        save();
        return true;
    }

    public boolean rename(String id, String newName) {
        Preset p = byId(id);
        if (p == null) return false;
        // The preset's own name is not a collision, so "Kit" can become "kit" without a number.
        boolean own = newName != null && newName.trim().equalsIgnoreCase(p.name());
        // "Kit" renamed to " kit " becomes "kit", while a name another preset holds gets a " (n)"
        // suffix.
        p.name(own ? newName.trim() : uniqueName(newName));
        save();
        return true;
    }

    public boolean delete(String id) {
        boolean removed = presets.removeIf(p -> p.id().equals(id));
        if (removed) {
            // Drops the remembered id so lastUsed() does not keep pointing at a removed preset.
            if (id.equals(lastUsedId)) lastUsedId = null;
            save();
        }
        return removed;
    }

    public Preset duplicate(String id) {
        Preset p = byId(id);
        if (p == null || presets.size() >= maxPresets) return null;
        String newId = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        // "Kit" yields "Kit copy", or "Kit copy (2)" if that is taken; the copy keeps the favorite
        // flag but gets a fresh id and creation time.
        Preset copy = new Preset(newId, uniqueName(p.name() + " copy"), p.scope(), p.category(),
                p.entries(), p.favorite(), now, 0L, 0);
        presets.add(copy);
        save();
        return copy;
    }

    public boolean toggleFavorite(String id) {
        Preset p = byId(id);
        if (p == null) return false;
        p.favorite(!p.favorite());
        save();
        // Returns the new favorite state, and false also when the id is unknown.
        return p.favorite();
    }

    public boolean setCategory(String id, PresetCategory category) {
        Preset p = byId(id);
        if (p == null) return false;
        p.category(category);
        save();
        return true;
    }

    public void markUsed(String id) {
        Preset p = byId(id);
        if (p == null) return;
        p.markUsed();
        lastUsedId = id;
        save();
    }

    public Preset lastUsed() {
        return lastUsedId == null ? null : byId(lastUsedId);
    }

    /** Moves a preset to a new position in the custom order. */
    public boolean reorder(String id, int newIndex) {
        int oldIndex = -1;
        for (int i = 0; i < presets.size(); i++) {
            if (presets.get(i).id().equals(id)) { oldIndex = i; break; }
        }
        // Compared before clamping, so an unknown id or an unchanged index returns false without
        // saving.
        if (oldIndex < 0 || oldIndex == newIndex) return false;
        // With 5 presets, 9 becomes 4 and -2 becomes 0; after the removal below, index size-1
        // still fits, because adding there appends.
        newIndex = Math.max(0, Math.min(presets.size() - 1, newIndex));
        Preset moved = presets.remove(oldIndex);
        presets.add(newIndex, moved);
        save();
        return true;
    }

    /** Returns a sorted copy. Favorites always rank first. */
    public List<Preset> sorted(SortMode mode) {
        List<Preset> copy = new ArrayList<>(presets);
        Comparator<Preset> fav = Comparator.comparingInt(p -> p.favorite() ? 0 : 1);
        Comparator<Preset> body = switch (mode) {
            // Uses positions in the live list, so the sorted copy follows the custom order.
            case CUSTOM -> Comparator.comparingInt(presets::indexOf);
            case NAME -> Comparator.comparing(p -> p.name().toLowerCase());
            // Newest first.
            case DATE -> Comparator.comparingLong(Preset::createdAt).reversed();
            // Most-used first.
            case USAGE -> Comparator.comparingInt(Preset::useCount).reversed();
        };
        // Favorites come before the rest, and each group follows the chosen mode; List.sort is
        // stable, so ties keep list order.
        copy.sort(fav.thenComparing(body));
        return copy;
    }

    // ===================== Inventory helpers =====================

    /** Result of comparing a preset against the player's current inventory. */
    public record MissingItem(String itemId, int count) {}
    public record MissingReport(List<MissingItem> items) {
        public boolean isEmpty() { return items.isEmpty(); }
    }

    /**
     * Computes which preset items cannot be fully satisfied by {@code available},
     * a map of itemId -> total count available in the player inventory.
     */
    public MissingReport computeMissing(Preset preset, Map<String, Integer> available) {
        List<MissingItem> missing = new ArrayList<>();
        // Copies the map so the caller's map is never changed, and so entries for the same item
        // draw on one shared total: with 10 stone and two entries of 6, the first leaves 4 and the
        // second reports 2 missing.
        Map<String, Integer> pool = new LinkedHashMap<>(available);
        for (ItemEntry e : preset.entries()) {
            int have = pool.getOrDefault(e.itemId(), 0);
            // Nothing left of this item, so the whole requested count is missing.
            if (have <= 0) {
                missing.add(new MissingItem(e.itemId(), e.count()));
            } else if (have < e.count()) {
                missing.add(new MissingItem(e.itemId(), e.count() - have));
                pool.put(e.itemId(), 0);
            } else {
                pool.put(e.itemId(), have - e.count());
            }
        }
        return new MissingReport(missing);
    }

    /** A loading preview: missing items and whether enough free slots exist. */
    public record LoadPreview(Preset preset, MissingReport missing, boolean enoughFreeSlots) {
        /**
         * Loading needs both no missing items and enough free slots.
         */
        public boolean canLoad() { return missing.isEmpty() && enoughFreeSlots; }
    }

    // ===================== Naming =====================

    private String uniqueName(String raw) {
        // Blank or null input falls back to "Preset"; if "Kit" and "Kit (2)" are taken, the loop
        // returns "Kit (3)", and after 9998 failed tries a random UUID is appended.
        String base = (raw == null || raw.isBlank()) ? "Preset" : raw.trim();
        if (!nameTaken(base)) return base;
        for (int i = 2; i < 10000; i++) {
            String candidate = base + " (" + i + ")";
            if (!nameTaken(candidate)) return candidate;
        }
        return base + " " + UUID.randomUUID();
    }
}
