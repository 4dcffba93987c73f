// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player, or the console when the entity is null).
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;
    private final PermissionSet permissions;

    public CommandSourceStack(MinecraftServer server, Entity entity, PermissionSet permissions) {
        this.server = server;
        this.entity = entity;
        this.permissions = permissions;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Entity getEntity() {
        return entity;
    }

    public PermissionSet permissions() {
        return permissions;
    }

    public void sendSystemMessage(Component message) {
        // Non-player sources print to standard output here; in the game the message goes to the
        // source's own output.
        if (entity instanceof ServerPlayer player) player.sendSystemMessage(message);
        else System.out.println("[Console] " + message);
    }
}
