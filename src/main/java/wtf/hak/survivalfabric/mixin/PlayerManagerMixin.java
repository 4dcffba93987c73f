/*
 * Hooks the server player list to change the join announcement, restore spectating players when
 * they leave, and reroute player chat. Both placeNewPlayer hooks target the same
 * broadcastSystemMessage call: one first sends the configured join text to the joining player, and
 * the other rewrites the text that is broadcast. Chat can be evaluated as arithmetic and resent as
 * a system message instead of the vanilla broadcast.
 */
package wtf.hak.survivalfabric.mixin;

import java.util.Set;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wtf.hak.survivalfabric.commands.SpectatorCommand;
import wtf.hak.survivalfabric.config.ConfigManager;
import wtf.hak.survivalfabric.utils.MathUtils;

@Mixin(PlayerList.class)
public abstract class PlayerManagerMixin {

  /**
   * This runs just before the join broadcast; singleplayer skips this private copy but still gets
   * the rewritten broadcast when enabled.
   */
  @Inject(method = "placeNewPlayer", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/players/PlayerList;broadcastSystemMessage(Lnet/minecraft/network/chat/Component;Z)V"))
  public void onPlayerConnect(Connection connection, ServerPlayer player, CommonListenerCookie clientData,
      CallbackInfo ci) {
    if (ConfigManager.getConfig().joinMessageEnabled && !player.level().getServer().isSingleplayer()) {
      Component text = Component
          .literal(String.format(ConfigManager.getConfig().joinMessage, player.getName().getString()));

      player.sendSystemMessage(text);
    }
  }

  @ModifyArg(method = "placeNewPlayer", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/players/PlayerList;broadcastSystemMessage(Lnet/minecraft/network/chat/Component;Z)V"))
  private Component onPlayerConnect(Component text) {
    if (ConfigManager.getConfig().joinMessageEnabled) {
      // The first space-separated word of the vanilla join text is taken as the name, so "Steve
      // joined the game" gives "Steve".
      String name = text.getString().split(" ")[0];
      return Component.literal(String.format(ConfigManager.getConfig().joinMessage, name));
    }

    return text;
  }

  @Inject(method = "remove", at = @At("HEAD"))
  public void onPlayerLeave(ServerPlayer player, CallbackInfo ci) {
    // This runs at the start of removal, so a player who leaves while spectating is sent back to
    // the stored position in survival mode, and the entry is taken out of the map.
    if (SpectatorCommand.spectating.containsKey(player)) {
      SpectatorCommand.LocationData location = SpectatorCommand.spectating.remove(player);

      player.teleportTo(location.world, location.x, location.y, location.z, Set.of(), location.yaw, location.pitch,
          false);
      player.setGameMode(GameType.SURVIVAL);
    }
  }

  @Inject(method = "broadcastChatMessage(Lnet/minecraft/network/chat/PlayerChatMessage;Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/network/chat/ChatType$Bound;)V", at = @At("HEAD"), cancellable = true)
  private void onBroadcast(
      PlayerChatMessage message,
      ServerPlayer sender,
      ChatType.Bound parameters,
      CallbackInfo ci) {
    // Chat without a sending player is left to vanilla.
    if (sender != null) {
      String rawMessage = message.signedContent().trim();
      boolean isCalcEnabled = ConfigManager.getConfig().chatCalcEnabled;
      boolean isMsgEnabled = ConfigManager.getConfig().chatMessageEnabled;

      String processedMessage = rawMessage;
      if (isCalcEnabled && MathUtils.hasSupportedOperator(rawMessage)) {
        // A trailing = is cut off for evaluation but kept in the shown message.
        String expression = rawMessage.endsWith("=") ? rawMessage.substring(0, rawMessage.length() - 1).trim()
            : rawMessage;
        try {
          String result = String.valueOf(MathUtils.evaluateExpression(expression));
          // The answer is added in gold (§6), and spacing follows whether the player used spaces.
          // If the result is 5, "2+3=" becomes "2+3=§65", and "2 + 3" becomes "2 + 3§6 = 5".
          StringBuilder sb = new StringBuilder(rawMessage)
              .append("§6");

          if (rawMessage.contains(" ")) {
            sb.append(" ");
          }

          if (!rawMessage.endsWith("=")) {
            sb.append("=");
          }

          if (rawMessage.contains(" ")) {
            sb.append(" ");
          }

          // A result printed as 5.0 is shown as 5.
          sb.append(result.endsWith(".0") ? result.substring(0, result.length() - 2) : result);
          processedMessage = sb.toString();
        } catch (Exception e) {
        } // Not a valid expression: the message is sent unchanged
      }

      // Both branches broadcast unsigned system text and cancel vanilla, and with both switches
      // off the signed chat passes untouched.
      if (isMsgEnabled) {
        String formatted = String.format(ConfigManager.getConfig().chatMessage, sender.getName().getString(),
            processedMessage);
        sender.level().getServer().getPlayerList().broadcastSystemMessage(Component.literal(formatted), false);
        ci.cancel();
      } else if (isCalcEnabled) {
        // This copies the vanilla <name> layout and also reroutes messages that held no
        // expression.
        String formatted = "<" + sender.getName().getString() + "> " + processedMessage;
        sender.level().getServer().getPlayerList().broadcastSystemMessage(Component.literal(formatted), false);
        ci.cancel();
      }
    }
  }
}
