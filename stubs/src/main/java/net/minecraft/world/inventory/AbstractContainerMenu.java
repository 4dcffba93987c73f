// Stand-in for Minecraft's AbstractContainerMenu: the slots a player has open.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public abstract class AbstractContainerMenu {
    public final int containerId;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    public abstract SimpleContainer getContainer();
}
