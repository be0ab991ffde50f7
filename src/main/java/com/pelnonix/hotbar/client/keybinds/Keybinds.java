package com.pelnonix.hotbar.client.keybinds;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Registered KeyMappings for the mod. All default to unbound except "Open Preset Menu" (K).
 *
 * <p>Key mappings are grouped into a {@link KeyMapping.Category}; the mappings are
 * registered through Fabric's {@link KeyMappingHelper}.
 */
public final class Keybinds {

    /**
     * Translation key for the category label; it is separate from the Identifier that CATEGORY
     * registers.
     */
    public static final String CATEGORY_KEY = "key.categories.pelnonix-hotbar";

    /** Grouped category under which all 5 mappings appear in Controls. */
    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.withDefaultNamespace("pelnonix_hotbar"));

    public static KeyMapping openMenu;
    public static KeyMapping saveCurrent;
    public static KeyMapping loadLast;
    public static KeyMapping nextPreset;
    public static KeyMapping previousPreset;

    private Keybinds() {}

    /**
     * Must run before KeybindHandler.tick reads the static fields, or they are still null. The
     * array order matches the field order.
     */
    public static KeyMapping[] create() {
        openMenu = register("open_menu", InputConstants.KEY_K);
        // UNKNOWN's value leaves these mappings unbound until the player assigns a key in
        // Controls.
        saveCurrent = register("save_current", InputConstants.UNKNOWN.getValue());
        loadLast = register("load_last", InputConstants.UNKNOWN.getValue());
        nextPreset = register("next_preset", InputConstants.UNKNOWN.getValue());
        previousPreset = register("previous_preset", InputConstants.UNKNOWN.getValue());
        return new KeyMapping[]{openMenu, saveCurrent, loadLast, nextPreset, previousPreset};
    }

    /**
     * The translation key is "key.pelnonix-hotbar." plus the name, e.g. "key.pelnonix-hotbar.open_menu".
     */
    private static KeyMapping register(String name, int defaultKey) {
        return KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.pelnonix-hotbar." + name,
                InputConstants.Type.KEYSYM,
                defaultKey,
                CATEGORY));
    }

    /** Translated label for the key category. */
    public static Component categoryLabel() {
        return Component.translatable(CATEGORY_KEY);
    }
}
