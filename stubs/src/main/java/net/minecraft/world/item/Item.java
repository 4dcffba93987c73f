// Stand-in for Minecraft's Item: the kind of block it is the tool for, and its stack size.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public class Item {
    private final String tool;
    private final int maxStackSize;

    public Item(String tool, int maxStackSize) {
        this.tool = tool;
        this.maxStackSize = maxStackSize;
    }

    /** The tool kind (pickaxe, axe, hoe...) this item is, or null. */
    public String tool() {
        return tool;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    @Override
    public String toString() {
        return BuiltInRegistries.ITEM.getKey(this).toString();
    }
}
