/*
 * Registers an admin-only command under every given alias that reloads the server config through
 * ConfigManager.load.
 */
package wtf.hak.survivalfabric.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.permissions.Permissions;

import wtf.hak.survivalfabric.config.ConfigManager;

public class ReloadConfigCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, String... aliases) {
        for (String alias : aliases) {
            // The requires check hides the command from any source without admin command
            // permission, so it cannot be run by them.
            dispatcher.register(Commands.literal(alias)
                    .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_ADMIN))
                    .executes(ReloadConfigCommand::execute));
        }
    }

    private static int execute(CommandContext<CommandSourceStack> context) {
        ConfigManager.load();

        // Returns 1 as the Brigadier success count; no feedback message is sent to the caller.
        return 1;
    }
}
