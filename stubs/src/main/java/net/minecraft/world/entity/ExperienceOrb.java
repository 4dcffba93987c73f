// Stand-in for Minecraft's ExperienceOrb: an amount of experience lying in the world, and mending.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(level);
        setPos(x, y, z);
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static void award(ServerLevel level, Vec3 pos, int amount) {
        if (amount > 0) {
            level.addFreshEntity(new ExperienceOrb(level, pos.x(), pos.y(), pos.z(), amount));
        }
    }

    /** Each point repairs two durability of a damaged mending item in hand or worn; returns the points left. */
    private int repairPlayerItems(ServerPlayer player, int amount) {
        for (ItemStack stack : player.getInventory().equipped()) {
            if (amount > 0 && stack.hasMending() && stack.getDamageValue() > 0) {
                int repair = Math.min(amount * 2, stack.getDamageValue());
                stack.setDamageValue(stack.getDamageValue() - repair);
                amount -= (repair + 1) / 2;
            }
        }
        return amount;
    }

    @Override
    public Component getName() {
        return Component.literal(value + " experience");
    }
}
