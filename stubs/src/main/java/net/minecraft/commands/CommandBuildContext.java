// Stand-in for Minecraft's CommandBuildContext (holds nothing here).
package net.minecraft.commands;

public class CommandBuildContext { }
