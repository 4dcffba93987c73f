// Stand-in for Minecraft's network Connection (holds nothing here).
package net.minecraft.network;

public class Connection { }
