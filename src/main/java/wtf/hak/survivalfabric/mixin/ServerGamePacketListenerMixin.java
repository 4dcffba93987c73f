/*
 * Rewrites the broadcast a server sends when a player leaves, using the player field of the
 * listener it is mixed into.
 */
package wtf.hak.survivalfabric.mixin;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import wtf.hak.survivalfabric.config.ConfigManager;

@Mixin(ServerGamePacketListenerImpl.class)
public abstract class ServerGamePacketListenerMixin {

  /**
   * Bound to the listener's own player field, the player who is leaving.
   */
  @Shadow
  public ServerPlayer player;

  /**
   * Replaces the vanilla quit broadcast with quitMessage, which receives the name through %s.
   */
  @ModifyArg(method = "removePlayerFromWorld", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/players/PlayerList;broadcastSystemMessage(Lnet/minecraft/network/chat/Component;Z)V"))
  private Component onPlayerLeave(Component text) {
    if (ConfigManager.getConfig().quitMessageEnabled) {
      // The name fills the first %s: with quitMessage "bye %s" and a player named Alex, the
      // broadcast reads "bye Alex".
      return Component.literal(String.format(ConfigManager.getConfig().quitMessage, player.getName().getString()));
    }

    // With the feature off, the vanilla left-the-game text goes out unchanged, as the join and
    // quit test expects.
    return text;
  }
}
