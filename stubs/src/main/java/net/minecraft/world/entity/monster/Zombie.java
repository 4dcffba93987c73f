// Stand-in for Minecraft's Zombie: drops rotten flesh and 5 experience (fixed amounts).
package net.minecraft.world.entity.monster;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;

public class Zombie extends LivingEntity {
    public Zombie(Level level) {
        super(level);
    }

    @Override
    protected LootTable getLootTable() {
        // Always two rotten flesh, whereas the game's table rolls a random count and rare extras.
        return new LootTable(List.of(new ItemStack(Items.ROTTEN_FLESH, 2)));
    }

    @Override
    protected int getExperienceReward(ServerLevel level, Entity killer) {
        return 5;
    }

    @Override
    public Component getName() {
        return Component.literal("Zombie");
    }
}
