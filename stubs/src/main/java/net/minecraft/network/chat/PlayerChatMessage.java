// Stand-in for Minecraft's PlayerChatMessage: only its text.
package net.minecraft.network.chat;

public record PlayerChatMessage(String signedContent) { }
