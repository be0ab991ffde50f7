/*
 * Tests PresetManager with a new PresetStorage file in a JUnit temporary directory. The tests
 * cover clashing names, the preset cap, reordering, sort modes and counting missing items. Each
 * test gets a new manager and an empty directory from setUp, so presets do not carry over between
 * tests. Expected lists are compared by name through the names helper.
 */
package com.pelnonix.hotbar.preset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PresetManagerTest {
    @TempDir
    Path dir;
    PresetManager manager;

    @BeforeEach
    void setUp() {
        // FabricLoader is a process-wide singleton, so its game directory is pointed at this
        // test's directory before the manager is built.
        FabricLoader.getInstance().setGameDir(dir);
        manager = new PresetManager(new PresetStorage(dir.resolve("presets.json")));
    }

    /**
     * Every preset made here is a hotbar preset with no category and no items, so the presets
     * differ only by name.
     */
    private Preset create(String name) {
        return manager.create(name, PresetScope.HOTBAR, PresetCategory.NONE, List.of());
    }

    private List<String> names(List<Preset> presets) {
        return presets.stream().map(Preset::name).toList();
    }

    @Test
    void takenNamesGetANumberIgnoringCaseAndSpaces() {
        Preset kit = create("Kit");
        // The expected names show that clashes are found after trimming and ignoring case. " kit "
        // clashes with "Kit", is stored trimmed as "kit" and gets " (2)". A blank name becomes
        // "Preset".
        assertEquals("kit (2)", create(" kit ").name());
        assertEquals("Preset", create("  ").name());
        Preset other = create("Other");
        // "KIT" clashes with both "Kit" and "kit (2)", so the expected result keeps the typed case
        // and takes the next free number, 3.
        manager.rename(other.id(), "KIT");
        assertEquals("KIT (3)", other.name());
        // A duplicate's name is expected to be the source name plus " copy".
        assertEquals("Kit copy", manager.duplicate(kit.id()).name());
    }

    @Test
    void theCapStopsCreateAndDuplicateAndIsNeverBelowThree() {
        // A cap of 1 is expected to be raised to 3. Three creates then succeed, and the fourth
        // returns null instead of a preset.
        manager.setMaxPresets(1);
        assertEquals(3, manager.maxPresets());
        Preset first = create("A");
        create("B");
        create("C");
        assertNull(create("D"));
        // Duplicating at the cap is refused the same way, and the count stays at 3.
        assertNull(manager.duplicate(first.id()));
        assertEquals(3, manager.count());
    }

    @Test
    void reorderMovesWithinTheCustomOrder() {
        create("A");
        create("B");
        Preset c = create("C");
        // C sits at index 2, so a step of -5 is expected to clamp to the front, giving C, A, B.
        // The call returns true because the order changed.
        assertTrue(manager.reorder(c.id(), -5));
        assertEquals(List.of("C", "A", "B"), names(manager.all()));
        // A step of 0 and an unknown id both return false.
        assertFalse(manager.reorder(c.id(), 0));
        assertFalse(manager.reorder("unknown", 1));
    }

    @Test
    void sortingPutsFavoritesFirstThenOrdersByTheMode() {
        Preset b = create("b");
        create("C");
        Preset a = create("a");
        // b is used twice, a once and C never. NAME order ignores case: plain code order would put
        // "C" before "a". USAGE order puts the most used first.
        manager.markUsed(b.id());
        manager.markUsed(b.id());
        manager.markUsed(a.id());
        assertEquals(List.of("a", "b", "C"), names(manager.sorted(PresetManager.SortMode.NAME)));
        assertEquals(List.of("b", "a", "C"), names(manager.sorted(PresetManager.SortMode.USAGE)));
        manager.toggleFavorite(a.id());
        // Creation order is b, C, a. Making a a favorite lifts it to the front, so CUSTOM gives a,
        // then b and C in creation order.
        assertEquals(List.of("a", "b", "C"), names(manager.sorted(PresetManager.SortMode.CUSTOM)));
    }

    @Test
    void missingItemsDrawOnOneSharedSupply() {
        // The two torch entries need 128 in all. The 100 held are shared between them, so 28 are
        // missing. Bread needs 5 and none is held. The results list torch first, then bread.
        Preset torches = manager.create("T", PresetScope.HOTBAR, PresetCategory.NONE, List.of(
                ItemEntry.of("minecraft:torch", 64, 0), ItemEntry.of("minecraft:torch", 64, 1),
                ItemEntry.of("minecraft:bread", 5, 2)));
        Map<String, Integer> have = Map.of("minecraft:torch", 100);
        assertEquals(List.of(new PresetManager.MissingItem("minecraft:torch", 28),
                        new PresetManager.MissingItem("minecraft:bread", 5)),
                manager.computeMissing(torches, have).items());
        // With 128 torches and 5 bread held, nothing is missing.
        assertTrue(manager.computeMissing(torches, Map.of("minecraft:torch", 128, "minecraft:bread", 5)).isEmpty());
    }
}
