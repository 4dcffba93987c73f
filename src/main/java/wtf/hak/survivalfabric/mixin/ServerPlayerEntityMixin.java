/*
 * Replaces a player's tab-list name with a configured prefix for their dimension, or a spectator
 * prefix, followed by the name in gray. When the indicator is off, the vanilla name is kept.
 */
package wtf.hak.survivalfabric.mixin;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wtf.hak.survivalfabric.commands.SpectatorCommand;
import wtf.hak.survivalfabric.config.ConfigManager;

@Mixin(ServerPlayer.class)
public class ServerPlayerEntityMixin {

  @Inject(method = "getTabListDisplayName", at = @At("HEAD"), cancellable = true)
  private void changePlayerListName(CallbackInfoReturnable<Component> cir) {
    if (ConfigManager.getConfig().dimensionIndicatorEnabled) {
      ServerPlayer player = (ServerPlayer) (Object) this;

      // Dimension ids render as namespace.path, so minecraft:the_nether becomes
      // minecraft.the_nether, which is what the cases match; any other dimension gets
      // unknownPrefix.
      String world = player.level().dimension().identifier().toLanguageKey();
      String finalName;

      // A player in the spectating map gets spectatorPrefix whatever dimension they are in.
      if (!SpectatorCommand.spectating.containsKey(player)) {
        switch (world) {
          case "minecraft.overworld":
            finalName = ConfigManager.getConfig().overworldPrefix;
            break;

          case "minecraft.the_nether":
            finalName = ConfigManager.getConfig().netherPrefix;
            break;

          case "minecraft.the_end":
            finalName = ConfigManager.getConfig().endPrefix;
            break;

          default:
            finalName = ConfigManager.getConfig().unknownPrefix;
            break;
        }
      } else {
        finalName = ConfigManager.getConfig().spectatorPrefix;
      }

      finalName += "§7" + player.getName().getString();
      // Setting a return value on this cancellable hook skips the vanilla method.
      cir.setReturnValue(Component.literal(finalName));
    }
  }
}
