// Stand-in for Minecraft's ChestMenu: a chest container of rows of nine slots.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final MenuType<?> type;
    private final SimpleContainer container;
    private final int rows;

    /**
     * The inventory argument is ignored and no slots are built, unlike the game, which adds
     * container and player slots.
     */
    public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, SimpleContainer container, int rows) {
        super(containerId);
        if (container.getContainerSize() < rows * 9) throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + rows * 9);
        this.type = type;
        this.container = container;
        this.rows = rows;
    }

    public static ChestMenu threeRows(int containerId, Inventory inventory, SimpleContainer container) {
        return new ChestMenu(MenuType.GENERIC_9x3, containerId, inventory, container, 3);
    }

    public MenuType<?> getType() {
        return type;
    }

    @Override
    public SimpleContainer getContainer() {
        return container;
    }

    public int getRowCount() {
        return rows;
    }

    /** The menu's slots (rows of nine) and what they hold. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(rows * 9 + " slots");
        for (int slot = 0; slot < rows * 9; slot++) {
            if (!container.getItem(slot).isEmpty()) text.append(", slot ").append(slot).append(": ").append(container.getItem(slot));
        }
        return text.toString();
    }
}
