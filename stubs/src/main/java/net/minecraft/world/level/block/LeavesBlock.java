// Stand-in for Minecraft's LeavesBlock: drops itself only when sheared.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class LeavesBlock extends Block {
    public LeavesBlock(Item drop) {
        super("hoe", false, drop, 0);
    }

    @Override
    protected List<ItemStack> drops(ItemStack tool) {
        // Silk Touch, saplings and sticks give nothing here, unlike Minecraft.
        return tool.getItem() == Items.SHEARS ? super.drops(tool) : List.of();
    }
}
