// Stand-in for Minecraft's ChatType.
package net.minecraft.network.chat;

public record ChatType(String id) {
    public static final ChatType CHAT = new ChatType("chat");

    public record Bound(ChatType chatType, Component name) { }
}
