// Stand-in for Minecraft's CommonListenerCookie (holds nothing here).
package net.minecraft.server.network;

public class CommonListenerCookie { }
