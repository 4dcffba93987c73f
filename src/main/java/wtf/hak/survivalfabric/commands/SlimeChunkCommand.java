/*
 * Tells the calling player whether the chunk they stand in is a slime chunk and replies with one
 * of two messages from the config. It seeds a random generator from the chunk coordinates and the
 * world seed. Sources that are not players get a message and a result of 0.
 */
package wtf.hak.survivalfabric.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.WorldgenRandom;

import wtf.hak.survivalfabric.config.ConfigManager;

public class SlimeChunkCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, String... aliases) {
        for (String alias : aliases) {
            dispatcher.register(Commands.literal(alias).executes(SlimeChunkCommand::execute));
        }
    }

    private static int execute(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        // A source with no player entity has no position to test, so it is turned away with result
        // 0.
        if (!(source.getEntity() instanceof ServerPlayer)) {
            source.sendSystemMessage(
                    Component.literal("Console cannot go into spectator mode!")
            );
            return 0;
        }
        ServerPlayer player = (ServerPlayer) source.getEntity();
        // Looks up the chunk holding the player's block position, whose x and z feed the seed
        // below.
        LevelChunk chunk = player.level().getChunkAt(player.blockPosition());
        // Seeds the generator from the chunk's x and z, the world seed and the fixed salt
        // argument; identical inputs always give the same roll, so a chunk's answer never changes
        // within one world.
        RandomSource slimeRandom = WorldgenRandom.seedSlimeChunk(chunk.getPos().x(), chunk.getPos().z(), player.level().getSeed(), 987234911L);
        // nextInt(10) yields 0 to 9 and only 0 counts as a slime chunk, a one-in-ten chance: a
        // roll of 0 sends inSlimeChunkMessage, a roll of 7 sends notInSlimeChunkMessage.
        if (slimeRandom.nextInt(10) == 0) {
            player.sendSystemMessage(
                    Component.literal(
                            ConfigManager.getConfig().inSlimeChunkMessage
                    )
            );
        } else {
            player.sendSystemMessage(
                    Component.literal(
                            ConfigManager.getConfig().notInSlimeChunkMessage
                    )
            );
        }
        return 1;
    }
}
