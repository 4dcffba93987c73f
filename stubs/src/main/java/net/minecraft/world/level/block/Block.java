// Stand-in for Minecraft's Block: the tool its drops need, what it drops, its experience, and breaking it.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Block {
    private final String tool;
    private final boolean requiresTool;
    private final Item drop;
    private final int experience;
    private final BlockState defaultState = new BlockState(this);

    public Block(String tool, boolean requiresTool, Item drop, int experience) {
        this.tool = tool;
        this.requiresTool = requiresTool;
        this.drop = drop;
        this.experience = experience;
    }

    public String tool() {
        return tool;
    }

    public boolean requiresTool() {
        return requiresTool;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /**
     * Gives the one fixed item whatever the tool, where Minecraft rolls the block's loot table.
     */
    protected List<ItemStack> drops(ItemStack tool) {
        return drop == null ? List.of() : List.of(new ItemStack(drop));
    }

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        return new ArrayList<>(state.getBlock().drops(tool));
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        if (level instanceof ServerLevel serverLevel) {
            getDrops(state, serverLevel, pos, blockEntity, entity, tool).forEach(stack -> popResource(level, pos, stack));
            state.spawnAfterBreak(serverLevel, pos, tool, true);
        }
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (level instanceof ServerLevel serverLevel && !stack.isEmpty()) {
            Vec3 center = Vec3.atCenterOf(pos);
            serverLevel.addFreshEntity(new ItemEntity(level, center.x(), center.y(), center.z(), stack));
        }
    }

    /**
     * Only drops items, with none of Minecraft's statistics or hunger for the player.
     */
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        dropResources(state, level, pos, blockEntity, player, tool);
    }

    public void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
        // The fixed amount drops whatever the tool, where Minecraft's ores roll a range and give
        // none with Silk Touch.
        if (dropExperience && experience > 0) {
            popExperience(level, pos, experience);
        }
    }

    protected void popExperience(ServerLevel level, BlockPos pos, int amount) {
        ExperienceOrb.award(level, Vec3.atCenterOf(pos), amount);
    }

    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    @Override
    public String toString() {
        return BuiltInRegistries.BLOCK.getKey(this).toString();
    }
}
