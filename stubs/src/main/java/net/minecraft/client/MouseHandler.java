// Stand-in for Minecraft's MouseHandler: the scroll wheel moves the hotbar selection.
package net.minecraft.client;

import net.minecraft.world.entity.player.Inventory;

public class MouseHandler {
    private final Minecraft minecraft;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Scrolling up selects the slot to the left, wrapping round the nine hotbar slots. */
    public void onScroll(long window, double xOffset, double yOffset) {
        if (minecraft.player == null || yOffset == 0) return;
        Inventory inventory = minecraft.player.getInventory();
        inventory.selected = Math.floorMod(inventory.selected - (int) Math.signum(yOffset), 9);
    }
}
