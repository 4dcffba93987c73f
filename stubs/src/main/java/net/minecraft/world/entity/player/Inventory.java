// Stand-in for Minecraft's player Inventory: 36 slots, 4 armor slots and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public final ItemStack[] armor = new ItemStack[4];
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
        Arrays.fill(armor, ItemStack.EMPTY);
    }

    public ItemStack getSelectedItem() {
        return items[selected];
    }

    /** Merges into matching stacks, then fills empty slots; true when all of the stack went in. */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.length; i++) {
                // Merging takes the first matching slot from index 0, without the game's
                // preference for the held and offhand slots.
                if (pass == 0 ? !items[i].isEmpty() && items[i].isSameItem(stack) : items[i].isEmpty()) {
                    if (items[i].isEmpty()) {
                        items[i] = stack.copy();
                        items[i].setCount(0);
                    }
                    int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - items[i].getCount());
                    items[i].setCount(items[i].getCount() + moved);
                    stack.setCount(stack.getCount() - moved);
                    if (stack.isEmpty()) return true;
                }
            }
        }
        return false;
    }

    /** The held item and the worn armor. */
    public List<ItemStack> equipped() {
        List<ItemStack> equipped = new ArrayList<>(List.of(getSelectedItem()));
        equipped.addAll(List.of(armor));
        return equipped;
    }

    @Override
    public String toString() {
        List<String> stacks = new ArrayList<>();
        for (ItemStack stack : items) if (!stack.isEmpty()) stacks.add(stack.toString());
        for (ItemStack stack : armor) if (!stack.isEmpty()) stacks.add("worn " + stack);
        return String.join(", ", stacks);
    }
}
