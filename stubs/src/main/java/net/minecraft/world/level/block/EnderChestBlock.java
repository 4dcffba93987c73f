// Stand-in for Minecraft's EnderChestBlock: using it opens the player's own ender chest.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class EnderChestBlock extends Block {
    public EnderChestBlock() {
        // Breaking drops nothing here, whatever the tool, where Minecraft's ender chest gives
        // obsidian or, with Silk Touch, itself.
        super("pickaxe", true, null, 0);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        player.openMenu(new SimpleMenuProvider((id, inventory, owner) -> ChestMenu.threeRows(id, inventory, owner.getEnderChestInventory()),
                Component.literal("Ender Chest")));
        return InteractionResult.SUCCESS;
    }
}
