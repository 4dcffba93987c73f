// Stand-in for Minecraft's ClientPacketListener: what the client sends to the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;

public class ClientPacketListener {
    /** The command goes without its leading slash, as the game sends it. */
    public void sendCommand(String command) {
        System.out.println("[" + Minecraft.getInstance().player.getName().getString() + "] sent command: " + command);
    }
}
