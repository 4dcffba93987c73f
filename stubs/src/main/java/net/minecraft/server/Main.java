// Stand-in for the dedicated server's launcher: calls the mods' entrypoints as Fabric Loader does, starts the server,
// then runs one action a line from standard input (see the README), letting one tick pass after each line.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

public class Main {
    private static MinecraftServer server;

    public static void main(String[] args) throws IOException {
        // Registers every block and item, as the game's bootstrap does.
        Blocks.AIR.defaultBlockState();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        if (Boolean.getBoolean("fabric-api.datagen")) {
            for (DataGeneratorEntrypoint entrypoint : FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
                // Fixed output folder here; Fabric API takes it from the
                // fabric-api.datagen.output-dir system property.
                entrypoint.onInitializeDataGenerator(new FabricDataGenerator(Path.of("generated")));
                System.out.println("[Server] Data generation done by " + entrypoint.getClass().getName());
            }
            return;
        }
        server = new MinecraftServer(seed());
        System.out.println("[Server] Done, the server is ready");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                run(line.trim());
            } catch (RuntimeException | IOException e) {
                System.out.println("[Server] Cannot run \"" + line + "\": " + e);
            }
            server.tickServer();
        }
        server.stopServer();
    }

    /** The level-seed of server.properties in the working directory, 0 without one. */
    private static long seed() throws IOException {
        Properties properties = new Properties();
        Path file = Path.of("server.properties");
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                properties.load(reader);
            }
        }
        // An empty or missing level-seed gives 0 and a non-numeric one throws here; the real
        // server picks a random seed for the first and hashes the text for the second.
        return Long.parseLong(properties.getProperty("level-seed", "0"));
    }

    private static void run(String line) throws IOException {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "join" -> server.getPlayerList().placeNewPlayer(new Connection(), new ServerPlayer(server, server.overworld(), words[1]), new CommonListenerCookie());
            case "leave" -> player(words[1]).connection.onDisconnect();
            case "op" -> player(words[1]).setPermissions(new PermissionSet(4));
            case "cmd" -> server.getCommands().performPrefixedCommand(player(words[1]).createCommandSourceStack(), rest(line, 2));
            case "console" -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), rest(line, 1));
            case "chat" -> player(words[1]).connection.handleChat(rest(line, 2));
            case "tp" -> {
                ServerPlayer player = player(words[1]);
                ServerLevel level = server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse(words[2])));
                player.teleportTo(level, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]), Set.of(), player.getYRot(), player.getXRot(), false);
            }
            case "place" -> server.overworld().setBlock(pos(words, 2), BuiltInRegistries.BLOCK.getValue(Identifier.parse(words[1])).defaultBlockState());
            case "hold" -> {
                Inventory inventory = player(words[1]).getInventory();
                inventory.items[inventory.selected] = stack(words, 2);
            }
            case "wear" -> player(words[1]).getInventory().armor[0] = stack(words, 2);
            case "give" -> player(words[1]).getInventory().add(stack(words, 2));
            case "break" -> player(words[1]).gameMode.destroyBlock(pos(words, 2));
            case "use" -> {
                ServerPlayer player = player(words[1]);
                player.gameMode.useItemOn(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(pos(words, 2)));
            }
            case "inv" -> {
                ServerPlayer player = player(words[1]);
                player.sendSystemMessage(Component.literal("inventory: " + player.getInventory() + "; experience " + player.totalExperience));
            }
            case "ground" -> {
                for (ServerLevel level : server.getAllLevels()) {
                    for (Entity entity : level.getEntities()) System.out.println("[Server] on the ground: " + entity.getName().getString() + " at " + entity.blockPosition());
                }
            }
            case "tick" -> {
                // One more tick follows every line.
                for (int i = 1; i < (words.length > 1 ? Integer.parseInt(words[1]) : 1); i++) server.tickServer();
            }
            case "kill" -> {
                ServerPlayer killer = words.length > 1 ? player(words[1]) : null;
                Zombie zombie = new Zombie(killer != null ? killer.level() : server.overworld());
                zombie.setPos(5, 64, 5);
                zombie.die(new DamageSource(killer));
            }
            case "put" -> {
                ServerPlayer player = player(words[1]);
                Inventory inventory = player.getInventory();
                player.containerMenu.getContainer().setItem(Integer.parseInt(words[2]), inventory.items[inventory.selected]);
                inventory.items[inventory.selected] = ItemStack.EMPTY;
            }
            case "take" -> {
                ServerPlayer player = player(words[1]);
                SimpleContainer container = player.containerMenu.getContainer();
                int slot = Integer.parseInt(words[2]);
                if (player.getInventory().add(container.getItem(slot))) container.setItem(slot, ItemStack.EMPTY);
            }
            case "menu" -> player(words[1]).sendSystemMessage(Component.literal("menu: " + player(words[1]).containerMenu));
            case "restart" -> {
                server.stopServer();
                server = new MinecraftServer(server.getWorldSeed());
                System.out.println("[Server] Restarted, the server is ready");
            }
            case "edit" -> {
                // The admin editing a JSON file by hand: edit <file> <key> <JSON value>
                Path file = Path.of(words[1]);
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                json.add(words[2], JsonParser.parseString(rest(line, 3)));
                Files.writeString(file, json.toString());
            }
            default -> System.out.println("[Server] Unknown line: " + line);
        }
    }

    private static ServerPlayer player(String name) {
        return server.getPlayerList().getPlayerByName(name);
    }

    private static String rest(String line, int skippedWords) {
        return line.split(" +", skippedWords + 1)[skippedWords];
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    /** An item, then optionally a count, "damage N" and "mending". */
    private static ItemStack stack(String[] words, int from) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(words[from])));
        for (int i = from + 1; i < words.length; i++) {
            if (words[i].equals("mending")) stack.setMending(true);
            else if (words[i].equals("damage")) stack.setDamageValue(Integer.parseInt(words[++i]));
            else stack.setCount(Integer.parseInt(words[i]));
        }
        return stack;
    }
}
