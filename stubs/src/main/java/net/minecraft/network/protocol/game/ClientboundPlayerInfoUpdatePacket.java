// Stand-in for Minecraft's ClientboundPlayerInfoUpdatePacket: a player's list name, taken when the packet is made.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ClientboundPlayerInfoUpdatePacket implements Packet<Object> {
    private final String name;
    private final Component displayName;

    /**
     * The action is dropped; the game's packet keeps it and a null display name.
     */
    public ClientboundPlayerInfoUpdatePacket(Action action, ServerPlayer player) {
        this.name = player.getName().getString();
        Component tabName = player.getTabListDisplayName();
        this.displayName = tabName != null ? tabName : player.getName();
    }

    @Override
    public String toString() {
        return "list name of " + name + ": " + displayName;
    }

    public enum Action {
        ADD_PLAYER, UPDATE_DISPLAY_NAME
    }
}
