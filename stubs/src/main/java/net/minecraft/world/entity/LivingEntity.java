// Stand-in for Minecraft's LivingEntity: effects, held item, and what a death drops.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

    protected LivingEntity(Level level) {
        super(level);
    }

    public void addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public java.util.Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    public boolean removeEffect(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public ItemStack getMainHandItem() {
        // Always empty unless overridden, whereas the game reads the main-hand slot.
        return ItemStack.EMPTY;
    }

    protected LootTable getLootTable() {
        return LootTable.EMPTY;
    }

    protected int getExperienceReward(ServerLevel level, Entity killer) {
        return 0;
    }

    public void die(DamageSource source) {
        if (level instanceof ServerLevel serverLevel) dropAllDeathLoot(serverLevel, source);
        // Discards at once here, while the game keeps the body for its death animation.
        discard();
    }

    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        dropFromLootTable(level, source, source.getEntity() instanceof Player);
        dropExperience(level, source.getEntity());
    }

    protected void dropFromLootTable(ServerLevel level, DamageSource source, boolean killedByPlayer) {
        // killedByPlayer is ignored, so loot cannot depend on a player kill as in the game.
        getLootTable().getRandomItems(new LootParams(level, this), stack -> this.spawnAtLocation(level, stack));
    }

    /** Mobs drop experience only when a player killed them. */
    protected void dropExperience(ServerLevel level, Entity killer) {
        if (killer instanceof Player) {
            ExperienceOrb.award(level, position(), getExperienceReward(level, killer));
        }
    }
}
