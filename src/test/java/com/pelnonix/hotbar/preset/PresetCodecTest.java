/*
 * Checks the preset JSON codec. A full round trip keeps every field, incomplete presets and
 * entries are read leniently, and a newer format or malformed data is rejected. Fields are
 * compared as strings so that one assertion covers them all.
 */
package com.pelnonix.hotbar.preset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class PresetCodecTest {

    @Test
    void roundTripKeepsEveryField() {
        // The constructor takes id, name, scope, category, entries, favorite, created time,
        // last-used time and use count, in that order.
        Preset kit = new Preset("id-1", "Kit", PresetScope.FULL, PresetCategory.MINING,
                List.of(ItemEntry.of("minecraft:torch", 64, 20)), true, 100L, 200L, 3);
        Preset back = PresetCodec.fromJson(PresetCodec.toJson(List.of(kit))).get(0);
        assertEquals(List.of("id-1", "Kit", "FULL", "MINING", "true", "100", "200", "3", kit.entries().toString()),
                List.of(back.id(), back.name(), back.scope().name(), back.category().name(), "" + back.favorite(),
                        "" + back.createdAt(), "" + back.lastUsedAt(), "" + back.useCount(), back.entries().toString()));
    }

    @Test
    void incompletePresetsAndEntriesAreSkippedAndValuesFallBack() {
        // Presets lacking an id or a name, and the bare number 5, are skipped. Entries without an
        // item or a slot, with a blank item, or with slot 36 or -1 are dropped. A count of 0 is
        // raised to 1.
        List<Preset> presets = PresetCodec.fromJson("""
                {"presets": [
                  {"name": "no id"}, {"id": "no name"}, 5,
                  {"id": "a", "name": "A", "scope": " full ", "category": " Combat ", "entries": [
                    {"item": "minecraft:bread", "slot": 2, "count": 0},
                    {"item": "minecraft:bow"}, {"slot": 3}, {"item": " ", "slot": 4},
                    {"item": "minecraft:arrow", "slot": 36}, {"item": "minecraft:arrow", "slot": -1}]},
                  {"id": "b", "name": "B", "scope": "pockets", "category": "cooking"}]}
                """);
        assertEquals(List.of("A", "B"), presets.stream().map(Preset::name).toList());
        Preset a = presets.get(0);
        assertEquals(List.of(new ItemEntry("minecraft:bread", 1, 2)), a.entries());
        // " full " and " Combat " are trimmed and matched without regard to case.
        assertEquals(PresetScope.FULL, a.scope());
        assertEquals(PresetCategory.COMBAT, a.category());
        // The unknown scope "pockets" falls back to HOTBAR, and the unknown category "cooking"
        // falls back to NONE.
        assertEquals(PresetScope.HOTBAR, presets.get(1).scope());
        assertEquals(PresetCategory.NONE, presets.get(1).category());
    }

    @Test
    void newerFormatIsRefusedAndMalformedDataRejectsTheFile() {
        PresetFormatException newer = assertThrows(PresetFormatException.class,
                () -> PresetCodec.fromJson("{\"format\": 2, \"presets\": []}"));
        assertTrue(newer.getMessage().startsWith("Unsupported preset format 2"));
        // Text that is not JSON, a top-level array and a non-numeric useCount each reject the
        // whole file, not just one preset.
        for (String bad : List.of("not json", "[]", "{\"presets\": [{\"id\": \"a\", \"name\": \"A\", \"useCount\": \"x\"}]}")) {
            PresetFormatException e = assertThrows(PresetFormatException.class, () -> PresetCodec.fromJson(bad));
            assertTrue(e.getMessage().startsWith("Malformed preset data"), bad);
        }
    }
}
