/*
 * Hooks block telekinesis into Block's drop path. The drop list that Block.getDrops computes
 * inside dropResources goes to TelekinesisHandler.handleBlock, along with the block's state,
 * world, position and breaking entity. Only the list the handler returns is spawned. popExperience
 * likewise gets its amount from handleBlockExp before it uses it.
 */
package wtf.hak.survivalfabric.mixin;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;

import wtf.hak.survivalfabric.features.TelekinesisHandler;

@Mixin(Block.class)
public class BlockMixin {

  /**
   * The drops of a block broken by a player pass through block telekinesis before they are
   * spawned.
   */
  @Redirect(method = "dropResources(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/entity/BlockEntity;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/item/ItemStack;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/Block;getDrops(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/entity/BlockEntity;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/item/ItemStack;)Ljava/util/List;"))
  private static List<ItemStack> onDrops(BlockState state, ServerLevel world, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
    // The redirect replaces the call, so the original getDrops must be called here. The handler's
    // list is what dropResources goes on to spawn.
    return TelekinesisHandler.handleBlock(Block.getDrops(state, world, pos, blockEntity, entity, tool), state, world, pos, entity);
  }

  @ModifyVariable(method = "popExperience", at = @At("HEAD"), argsOnly = true)
  private int onExperience(int amount) {
    // At HEAD the amount argument is swapped before popExperience reads it, so whatever
    // handleBlockExp returns is the amount used.
    return TelekinesisHandler.handleBlockExp(amount);
  }
}
