// Stand-in for Minecraft: a player with an inventory, a game mode and chat.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.InventoryMenu;

public class Player {
    public final InventoryMenu containerMenu = new InventoryMenu();
    private final Inventory inventory = new Inventory();
    private boolean creative;

    public boolean isCreative() {
        return creative;
    }

    /** Host: creative or survival. */
    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** Shows the message in chat: a chat line for each of its lines. */
    public void sendSystemMessage(Component message) {
        for (String line : message.getString().split("\n")) {
            System.out.println("[chat] " + line);
        }
    }
}
