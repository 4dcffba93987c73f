/*
 * Wires the server-side features into Fabric at mod startup. It starts the scheduler, registers
 * three command groups under their aliases and refreshes player list names after a level change.
 * The shared ender chest and vein miner are hooked in only when the config enables them. Those
 * checks run once, inside onInitialize, so which listeners exist is fixed by the config as it
 * stood at startup.
 */
package wtf.hak.survivalfabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityLevelChangeEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import wtf.hak.survivalfabric.commands.ReloadConfigCommand;
import wtf.hak.survivalfabric.commands.SlimeChunkCommand;
import wtf.hak.survivalfabric.commands.SpectatorCommand;
import wtf.hak.survivalfabric.config.ConfigManager;
import wtf.hak.survivalfabric.features.sharedenderchest.SharedEnderChest;
import wtf.hak.survivalfabric.features.veinminer.VeinMinerEvents;
import wtf.hak.survivalfabric.utils.PacketUtils;
import wtf.hak.survivalfabric.utils.Scheduler;

public class SurvivalFabric implements ModInitializer {

	public static final String MOD_ID = "survivalfabric";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		Scheduler.initialize();
		// Each alias passed here becomes its own literal root command, so "spectator", "camera"
		// and their short forms all run the same toggle.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			SpectatorCommand.register(
					dispatcher,
					"spectator",
					"s", "S",
					"camera",
					"c", "C"
			);
		});
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			ReloadConfigCommand.register(
					dispatcher,
					"reloadsurvivalconfig"
			);
		});
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			SlimeChunkCommand.register(
					dispatcher,
					"slimechunk",
					"sc"
			);
		});
		// Runs after the move has completed, so the list-name refresh happens once the player is
		// in the destination level.
		ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.register((player,origin, destination) -> {
			PacketUtils.updateListNames(player);
		});
		if (ConfigManager.getConfig().sharedEnderChestEnabled) {
			new SharedEnderChest().onInitialize();
		}
		if (ConfigManager.getConfig().veinMinerEnabled) {
			PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
				if (player instanceof ServerPlayer serverPlayer) {
					// The flag is read again on every break, so a config reload that turns vein
					// mining off stops it even though this listener stays registered.
					if (ConfigManager.getConfig().veinMinerEnabled) {
						return VeinMinerEvents.beforeBlockBreak(world, serverPlayer, pos, state);
					}
				}
				// Returning true lets the break go ahead normally for non-server players or when
				// vein mining is off.
				return true;
			});
			ServerEntityEvents.ENTITY_LOAD.register(VeinMinerEvents::onEntityLoad);
		}
	}
}
