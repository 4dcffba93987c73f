// Stand-in for Minecraft's ServerPlayer: a connected player; what it is told is printed with its name.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.Set;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityLevelChangeEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private final MinecraftServer server;
    private PermissionSet permissions = new PermissionSet(0);
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) level;
    }

    /** Null means the list shows the plain name. */
    public Component getTabListDisplayName() {
        return null;
    }

    public boolean teleportTo(ServerLevel destination, double x, double y, double z, Set<Relative> relatives, float yaw, float pitch, boolean setCamera) {
        ServerLevel origin = level();
        level = destination;
        // Relatives are ignored, so coordinates are always absolute here; the game treats flagged
        // ones as offsets, and it prints no message.
        setPos(x, y, z);
        setYRot(yaw);
        setXRot(pitch);
        sendSystemMessage(Component.literal("now at " + destination.dimension().identifier() + " " + x + " " + y + " " + z));
        if (origin != destination) {
            ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.invoker().afterChangeLevel(this, origin, destination);
        }
        return true;
    }

    public boolean setGameMode(GameType gameType) {
        if (gameMode.getGameModeForPlayer() == gameType) return false;
        gameMode.changeGameModeForPlayer(gameType);
        sendSystemMessage(Component.literal("game mode " + gameType.name().toLowerCase()));
        return true;
    }

    public void sendSystemMessage(Component message) {
        System.out.println("[" + getName().getString() + "] " + message);
    }

    public PermissionSet permissions() {
        return permissions;
    }

    public void setPermissions(PermissionSet permissions) {
        this.permissions = permissions;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, permissions);
    }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        // This counter only counts up; the game's wraps from 100 back to 1 and closes any open
        // menu first.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        sendSystemMessage(Component.literal("opened " + provider.getDisplayName() + ": " + containerMenu));
        return OptionalInt.of(containerCounter);
    }
}
