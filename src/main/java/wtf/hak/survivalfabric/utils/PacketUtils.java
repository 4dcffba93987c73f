/*
 * Sends one player's current display name to every player on the server, so tab-list entries show
 * it.
 */
package wtf.hak.survivalfabric.utils;

import java.util.Objects;

import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.server.level.ServerPlayer;

public class PacketUtils {
    public static void updateListNames(ServerPlayer p) {
        // Throws NullPointerException if the player's level has no server.
        for (ServerPlayer sp : Objects.requireNonNull(p.level().getServer()).getPlayerList().getPlayers()) {
            // The player p is also in this list, so it gets its own update.
            sp.connection.send(new ClientboundPlayerInfoUpdatePacket(ClientboundPlayerInfoUpdatePacket.Action.UPDATE_DISPLAY_NAME, p));
        }
    }
}
