package wtf.hak.survivalfabric.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * An accessor for methods within the XP orb entity
 */
@Mixin(ExperienceOrb.class)
public interface ExperienceOrbEntityInvoker {
  /**
   * Invoke `repairPlayerItems` for the given player
   * 
   * @param player
   *               The player that will benefit from mending
   * @param amount
   *               The amount of experience to apply
   * @return The remaining experience left to be distributed
   */
  @Invoker("repairPlayerItems")
  int invokeRepairPlayerGears(ServerPlayer player, int amount);

}
