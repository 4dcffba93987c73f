// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; each packet sent is printed with its receiver.
package net.minecraft.server.network;

import net.minecraft.ChatFormatting;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Packets are printed instead of sent, and the connection argument is ignored.
 */
public class ServerGamePacketListenerImpl {
    public ServerPlayer player;
    private final MinecraftServer server;
    private boolean disconnected;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player, CommonListenerCookie cookie) {
        this.server = server;
        this.player = player;
    }

    public void send(Packet<?> packet) {
        if (!disconnected) System.out.println("[" + player.getName().getString() + "] " + packet);
    }

    public void handleChat(String message) {
        server.getPlayerList().broadcastChatMessage(new PlayerChatMessage(message), player, new ChatType.Bound(ChatType.CHAT, player.getName()));
    }

    public void onDisconnect() {
        disconnected = true;
        removePlayerFromWorld();
    }

    private void removePlayerFromWorld() {
        server.getPlayerList().broadcastSystemMessage(Component.literal(player.getName().getString() + " left the game").withStyle(ChatFormatting.YELLOW), false);
        server.getPlayerList().remove(player);
    }
}
