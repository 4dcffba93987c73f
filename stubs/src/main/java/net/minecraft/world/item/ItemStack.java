// Stand-in for Minecraft's ItemStack: item, count, damage and a mending flag.
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private int damage;
    private boolean mending;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMaxStackSize() {
        return item.getDefaultMaxStackSize();
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = damage;
    }

    public boolean hasMending() {
        return mending;
    }

    public void setMending(boolean mending) {
        this.mending = mending;
    }

    /** True only when this item is the tool that the block's drops need, as a tool rule says. */
    public boolean isCorrectToolForDrops(BlockState state) {
        return item.tool() != null && item.tool().equals(state.getBlock().tool());
    }

    /**
     * Also compares damage and mending, closer to the game's isSameItemSameComponents than its
     * isSameItem.
     */
    public boolean isSameItem(ItemStack other) {
        return item == other.item && damage == other.damage && mending == other.mending;
    }

    public ItemStack copy() {
        // Copying EMPTY gives a new stack here; the game returns EMPTY.
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.mending = mending;
        return copy;
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + item + (damage > 0 ? " damage " + damage : "") + (mending ? " mending" : "");
    }
}
