/*
 * Hooks entity telekinesis into a living entity's death drops. At the start of dropAllDeathLoot
 * the damage source goes to TelekinesisHandler.registerLoot. The stack consumer handed to the loot
 * table in dropFromLootTable is swapped for the one handleLoot returns. The orb amount in
 * dropExperience is swapped for the one handleEntityExp returns.
 */
package wtf.hak.survivalfabric.mixin;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wtf.hak.survivalfabric.features.TelekinesisHandler;

@Mixin(LivingEntity.class)
public class LivingEntityMixin {

  /**
   * Records a kill by a player before the death loot is dropped.
   */
  @Inject(method = "dropAllDeathLoot", at = @At("HEAD"))
  private void onDeathLoot(ServerLevel world, DamageSource source, CallbackInfo ci) {
    TelekinesisHandler.registerLoot(source);
  }

  @ModifyArg(method = "dropFromLootTable", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/storage/loot/LootTable;getRandomItems(Lnet/minecraft/world/level/storage/loot/LootParams;Ljava/util/function/Consumer;)V"), index = 1)
  private Consumer<ItemStack> onLoot(Consumer<ItemStack> consumer) {
    // index 1 picks the consumer, the second argument of getRandomItems. The cast through Object
    // is needed because this class is not declared a LivingEntity, though at run time this is the
    // entity whose loot drops.
    return TelekinesisHandler.handleLoot(consumer, (LivingEntity) (Object) this);
  }

  @ModifyArg(method = "dropExperience", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ExperienceOrb;award(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/phys/Vec3;I)V"), index = 2)
  private int onExperience(int amount) {
    // index 2 is the int amount, the third argument of ExperienceOrb.award.
    return TelekinesisHandler.handleEntityExp(amount);
  }
}
