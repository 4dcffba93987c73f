/*
 * Sends block drops, mob loot and their experience straight to a player's inventory and experience
 * instead of into the world. handleBlock and registerLoot store the breaking player or the killing
 * damage source in a thread-local and queue a Scheduler task that removes it. handleBlockExp,
 * handleLoot and handleEntityExp read that thread-local, so they act only after the matching hook
 * has run on the same thread. They pass the original value through unchanged otherwise.
 */
package wtf.hak.survivalfabric.features;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import wtf.hak.survivalfabric.config.ConfigManager;
import wtf.hak.survivalfabric.mixin.ExperienceOrbEntityInvoker;
import wtf.hak.survivalfabric.utils.Scheduler;

public class TelekinesisHandler {

	/**
	 * Set by handleBlock and read by handleBlockExp; the entity thread-local below is set by
	 * registerLoot.
	 */
	public static final ThreadLocal<ServerPlayer> blockThreadLocal = new ThreadLocal<>();
	public static final ThreadLocal<DamageSource> entityThreadLocal = new ThreadLocal<>();

	public static List<ItemStack> handleBlock(List<ItemStack> originalItems, BlockState state, Level world, BlockPos pos, Entity entity) {
		if (entity instanceof ServerPlayer player && ConfigManager.getConfig().blockTelekinesisEnabled) {
			// Every stack for which the inventory's add returns true is taken out of the list, so
			// the caller gets back only the rest to drop as usual; the list must be mutable.
			originalItems.removeIf(player.getInventory()::add);
			blockThreadLocal.set(player);
			Scheduler.get().scheduleTask(blockThreadLocal::remove);
		}
		return originalItems;
	}

	public static int handleBlockExp(int original) {
		if (blockThreadLocal.get() != null && ConfigManager.getConfig().blockTelekinesisEnabled) {
			ServerPlayer player = blockThreadLocal.get();
			// This orb is never added to the level. It only carries the amount through gear
			// repair, and the player then gets what the repair leaves.
			ExperienceOrb fakeExperienceOrb = new ExperienceOrb(player.level(), 0, 0, 0, original);
			player.giveExperiencePoints(((ExperienceOrbEntityInvoker) fakeExperienceOrb).invokeRepairPlayerGears(player, original));
			// Zero replaces the original amount because the points were already handed to the
			// player above.
			return 0;
		}
		return original;
	}

	public static void registerLoot(DamageSource source) {
		// Only kills credited to a server player are redirected; the whole source is kept, and the
		// killer is read back from it later.
		if (source.getEntity() instanceof ServerPlayer && ConfigManager.getConfig().entityTelekinesisEnabled) {
			entityThreadLocal.set(source);
			Scheduler.get().scheduleTask(entityThreadLocal::remove);
		}
	}

	public static Consumer<ItemStack> handleLoot(Consumer<ItemStack> consumer, LivingEntity entity) {
		// The config flag is not checked again here; the thread-local is only set while entity
		// telekinesis was enabled.
		if (entityThreadLocal.get() != null) return item -> {
			// Stacks the killer's inventory refuses are spawned at the dead entity's location
			// instead.
			if (!((ServerPlayer) entityThreadLocal.get().getEntity()).getInventory().add(item)) {
				entity.spawnAtLocation((ServerLevel) entity.level(), item);
			}
		};
		return consumer;
	}

	public static int handleEntityExp(int original) {
		if (entityThreadLocal.get() != null) {
			// The cast holds because registerLoot only stores sources whose entity is a
			// ServerPlayer.
			ServerPlayer player = (ServerPlayer) entityThreadLocal.get().getEntity();
			ExperienceOrb fakeExperienceOrb = new ExperienceOrb(player.level(), 0.0, 0.0, 0.0, original);
			player.giveExperiencePoints(((ExperienceOrbEntityInvoker) fakeExperienceOrb).invokeRepairPlayerGears(player, original));
			return 0;
		}
		return original;
	}
}
