/*
 * Holds one preset's name, scope, category, item entries and usage statistics. The setters share
 * the getters' names and return this, so changes can be chained. Entries are copied on the way in
 * and exposed read-only on the way out. Only markUsed changes lastUsedAt and useCount.
 */
package com.pelnonix.hotbar.preset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Mutable preset record. */
public final class Preset {

    /**
     * The only field with no setter, so it stays fixed for the object's life.
     */
    private final String id;
    private String name;
    private PresetScope scope;
    private PresetCategory category;
    private List<ItemEntry> entries;
    private boolean favorite;
    private long createdAt;
    private long lastUsedAt;
    private int useCount;

    public Preset(
            String id,
            String name,
            PresetScope scope,
            PresetCategory category,
            List<ItemEntry> entries,
            boolean favorite,
            long createdAt,
            long lastUsedAt,
            int useCount
    ) {
        this.id = Objects.requireNonNull(id, "id");
        this.name = Objects.requireNonNull(name, "name");
        this.scope = Objects.requireNonNull(scope, "scope");
        this.category = Objects.requireNonNull(category, "category");
        // Copies the list, so later edits to the caller's list do not reach the preset; null
        // becomes an empty list.
        this.entries = new ArrayList<>(entries == null ? List.of() : entries);
        this.favorite = favorite;
        this.createdAt = createdAt;
        this.lastUsedAt = lastUsedAt;
        this.useCount = useCount;
    }

    public String id() {
        return id;
    }

    public String name() {
        return name;
    }

    public Preset name(String name) {
        this.name = Objects.requireNonNull(name);
        return this;
    }

    public PresetScope scope() {
        return scope;
    }

    public Preset scope(PresetScope scope) {
        this.scope = Objects.requireNonNull(scope);
        return this;
    }

    public PresetCategory category() {
        return category;
    }

    public Preset category(PresetCategory category) {
        this.category = Objects.requireNonNull(category);
        return this;
    }

    public List<ItemEntry> entries() {
        // A read-only view of the current list. A view taken before entries(List) is called keeps
        // showing the old list.
        return Collections.unmodifiableList(entries);
    }

    public Preset entries(List<ItemEntry> entries) {
        this.entries = new ArrayList<>(entries == null ? List.of() : entries);
        return this;
    }

    public boolean favorite() {
        return favorite;
    }

    public Preset favorite(boolean favorite) {
        this.favorite = favorite;
        return this;
    }

    public long createdAt() {
        return createdAt;
    }

    public long lastUsedAt() {
        return lastUsedAt;
    }

    /** Marks the preset as just used and increments the counter. */
    public Preset markUsed() {
        // Wall-clock milliseconds; createdAt is never changed here and keeps whatever the
        // constructor received.
        this.lastUsedAt = System.currentTimeMillis();
        this.useCount++;
        return this;
    }

    public int useCount() {
        return useCount;
    }

    /** Number of items the preset will restore. */
    public int itemCount() {
        // Counts entries, not items: one entry holding 64 items gives 1.
        return entries.size();
    }

    @Override
    public String toString() {
        return "Preset{name='" + name + "', items=" + entries.size() + ", scope=" + scope + "}";
    }
}
