/*
 * Toggles the calling player between survival and spectator mode while remembering where they
 * stood. The shared spectating map is the only state. Entering stores position, rotation and
 * level, then switches to spectator. Leaving teleports back, sets survival and removes the entry.
 * Both branches refresh the player's list names afterwards.
 */
package wtf.hak.survivalfabric.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

import wtf.hak.survivalfabric.utils.PacketUtils;

public class SpectatorCommand {

    /**
     * Keyed by the player object; an entry exists from the call that enters spectator until the
     * next call by that same player removes it.
     */
    public static final Map<ServerPlayer, LocationData> spectating = new HashMap<>();

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, String... aliases) {
        for (String alias : aliases) {
            dispatcher.register(Commands.literal(alias).executes(SpectatorCommand::execute));
        }
    }

    private static int execute(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        if (!(source.getEntity() instanceof ServerPlayer)) {
            source.sendSystemMessage(
                    Component.literal("Console cannot go into spectator mode!")
            );
            return 0;
        }
        ServerPlayer player = (ServerPlayer) source.getEntity();
        // Whether an entry exists, not the player's current game mode, decides which way the
        // toggle goes.
        if (spectating.containsKey(player)) {
            LocationData data = spectating.get(player);
            // The empty relative set makes the stored coordinates and angles absolute, and passing
            // the saved level returns the player even if they moved to another dimension
            // meanwhile.
            player.teleportTo(data.world, data.x, data.y, data.z, Set.of(), data.yaw, data.pitch, false);
            // Survival is set on every return, whatever mode the player was in before entering.
            player.setGameMode(GameType.SURVIVAL);
            spectating.remove(player);
            PacketUtils.updateListNames(player);
        } else {
            // The snapshot is taken before the mode changes, so it records where the player stood
            // in their previous mode.
            spectating.put(player, new LocationData(player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot(), player.level()));
            player.setGameMode(GameType.SPECTATOR);
            PacketUtils.updateListNames(player);
        }

        return 1;
    }

    /**
     * Immutable record of a position, yaw, pitch and level; its package-private constructor limits
     * creation to this package.
     */
    public static class LocationData {

        public final double x,y,z;
        public final float yaw,pitch;
        public final ServerLevel world;

        LocationData(double x, double y, double z, float yaw, float pitch, ServerLevel world) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
            this.world = world;
        }
    }
}
