// Stand-in for Minecraft's dedicated server: its levels, players, commands, seed and world folder.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands(Commands.CommandSelection.DEDICATED, new CommandBuildContext());
    private final long seed;

    public MinecraftServer(long seed) {
        this.seed = seed;
        getLevel(Level.OVERWORLD);
        getLevel(Level.NETHER);
        getLevel(Level.END);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /** Levels of other dimensions are made when first asked for, as a datapack dimension would be. */
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.computeIfAbsent(dimension, key -> new ServerLevel(this, key));
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public ServerLevel overworld() {
        return getLevel(Level.OVERWORLD);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public long getWorldSeed() {
        return seed;
    }

    /** This is a dedicated server. */
    public boolean isSingleplayer() {
        return false;
    }

    public Path getWorldPath(LevelResource resource) {
        return Path.of("world", resource.id());
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, new PermissionSet(4));
    }

    /**
     * Only END_SERVER_TICK fires here; the game's tick also fires START_SERVER_TICK and ticks its
     * levels.
     */
    public void tickServer() {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /**
     * Only SERVER_STOPPING fires here; the game's stop also saves the world and then fires
     * SERVER_STOPPED.
     */
    public void stopServer() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
    }
}
