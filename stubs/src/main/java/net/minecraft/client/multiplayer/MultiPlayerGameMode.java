// Stand-in for Minecraft: the game server's part of inventory changes, done on the player's inventory.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {

    /** Puts the stack in that menu slot; the server takes this only from a creative player. */
    public void handleCreativeModeItemAdd(ItemStack stack, int menuSlot) {
        Player player = Minecraft.getInstance().player;
        if (player != null && player.isCreative()) {
            player.getInventory().setItem(inventorySlot(menuSlot), stack.copy());
        }
    }

    /**
     * A plain pickup click on the player's own inventory menu swaps the hand with the slot: an
     * empty hand takes the stack, a full hand puts into an empty slot or swaps with the stack.
     */
    public void handleContainerInput(int containerId, int menuSlot, int button, ContainerInput input, Player player) {
        // containerId, button and input are ignored here, so every call swaps the carried stack
        // with the slot; Minecraft's acts on them.
        Inventory inventory = player.getInventory();
        int slot = inventorySlot(menuSlot);
        ItemStack there = inventory.getItem(slot);
        inventory.setItem(slot, player.containerMenu.getCarried());
        player.containerMenu.setCarried(there);
    }

    /** Menu slots 36-44 are the hotbar 0-8; 9-35 are the main inventory. */
    private static int inventorySlot(int menuSlot) {
        return menuSlot >= 36 ? menuSlot - 36 : menuSlot;
    }
}
