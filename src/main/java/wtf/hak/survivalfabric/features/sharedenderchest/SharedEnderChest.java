/*
 * Gives every player who right-clicks an ender chest one common 54-slot inventory instead of their
 * own, unless the config limits access to listed names. onInitialize registers the click hook and
 * two server lifecycle hooks. After the server starts, load empties the inventory and refills it
 * from sharedenderchest.json in the world folder. When the server stops, save writes the non-empty
 * slots back. The same inventory object outlives a server restart in one process, so load must
 * clear it first.
 */
package wtf.hak.survivalfabric.features.sharedenderchest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.LevelResource;

import wtf.hak.survivalfabric.SurvivalFabric;
import wtf.hak.survivalfabric.config.Config;
import wtf.hak.survivalfabric.config.ConfigManager;

/**
 * One ender chest inventory shared by all players, kept in the world folder across restarts.
 */
public class SharedEnderChest {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Ordered by row count, so a menu type's index plus one is its row count; GENERIC_9x4 sits at
     * index 3 and gives 4 rows.
     */
    private static final List<MenuType<ChestMenu>> TYPES = List.of(MenuType.GENERIC_9x1, MenuType.GENERIC_9x2,
            MenuType.GENERIC_9x3, MenuType.GENERIC_9x4, MenuType.GENERIC_9x5, MenuType.GENERIC_9x6);

    /**
     * Six rows, so any row count of the config fits.
     */
    private final SimpleContainer inventory = new SimpleContainer(54);

    public void onInitialize() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Read on every click, so a replaced config applies to the next chest opened.
            Config config = ConfigManager.getConfig();
            // && binds tighter than ||, so the click passes to vanilla for any other block. For an
            // ender chest it passes only when access is limited and the name is not listed, which
            // opens the player's own ender chest, as the test shows for Alex.
            if (world.getBlockState(hitResult.getBlockPos()).getBlock() != Blocks.ENDER_CHEST
                    || config.sharedEnderChestLimitedAccess && !config.sharedEnderChestNames.contains(player.getName().getString())) {
                return InteractionResult.PASS;
            }
            // Taken once, outside the menu factory, so the menu type and the row count derived
            // from it come from the same config.
            MenuType<ChestMenu> type = config.screenHandlerType();
            player.openMenu(new SimpleMenuProvider(
                    (syncId, playerInventory, owner) -> new ChestMenu(type, syncId, playerInventory, inventory, TYPES.indexOf(type) + 1),
                    Component.literal(config.sharedEnderChestName)));
            // SUCCESS stops vanilla handling, so the personal ender chest does not open as well.
            return InteractionResult.SUCCESS;
        });
        ServerLifecycleEvents.SERVER_STARTED.register(this::load);
        ServerLifecycleEvents.SERVER_STOPPING.register(this::save);
    }

    private static Path file(MinecraftServer server) {
        // Inside the world's root folder, so each world keeps its own chest.
        return server.getWorldPath(LevelResource.ROOT).resolve("sharedenderchest.json");
    }

    private void load(MinecraftServer server) {
        // Clears items left from an earlier server in the same process; with no file the chest
        // then starts empty.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            inventory.setItem(slot, ItemStack.EMPTY);
        }
        Path file = file(server);
        if (!Files.exists(file)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            // Each entry names its slot, so empty slots need no entry and the positions of filled
            // ones survive.
            for (JsonElement element : GSON.fromJson(reader, JsonArray.class)) {
                JsonObject entry = element.getAsJsonObject();
                // The item id is parsed from the registry key string that save writes.
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("item").getAsString())),
                        entry.get("count").getAsInt());
                stack.setDamageValue(entry.get("damage").getAsInt());
                inventory.setItem(entry.get("slot").getAsInt(), stack);
            }
        } catch (IOException e) {
            SurvivalFabric.LOGGER.error("Failed to load the shared ender chest", e);
        }
    }

    /**
     * Runs on SERVER_STOPPING, so items put in during a run reach the file only when the server
     * stops.
     */
    private void save(MinecraftServer server) {
        JsonArray entries = new JsonArray();
        // Only non-empty slots are written. Each entry holds slot, item id, count and damage, the
        // four fields load reads back.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!stack.isEmpty()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("slot", slot);
                entry.addProperty("item", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
                entry.addProperty("count", stack.getCount());
                entry.addProperty("damage", stack.getDamageValue());
                entries.add(entry);
            }
        }
        Path file = file(server);
        try {
            // Creates the world folder if it is missing, so opening the writer does not fail on
            // it.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(entries, writer);
            }
        } catch (IOException e) {
            SurvivalFabric.LOGGER.error("Failed to save the shared ender chest", e);
        }
    }
}
