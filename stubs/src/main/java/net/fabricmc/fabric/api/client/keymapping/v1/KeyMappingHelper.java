// Stand-in for Fabric API: keeps the key mappings a mod registers.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        // Repeats are kept; Fabric API throws on a repeated name.
        MAPPINGS.add(mapping);
        return mapping;
    }

    /** Host: every registered mapping. */
    public static List<KeyMapping> mappings() {
        return MAPPINGS;
    }
}
