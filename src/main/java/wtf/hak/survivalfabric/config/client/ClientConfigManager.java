/*
 * Keeps one lazily loaded ClientConfig in a static field, read with Gson from
 * survivalfabric-client.json in the Fabric config directory and written back pretty-printed.
 * Loading falls back to defaults when the file is missing, unreadable or empty, and saves them so
 * the file exists afterwards. Every save ends by applying the settings to the running client,
 * which writes the fullbright value into the gamma option.
 */
package wtf.hak.survivalfabric.config.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;

import wtf.hak.survivalfabric.SurvivalFabric;
import wtf.hak.survivalfabric.config.Config;

public class ClientConfigManager {

	private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("survivalfabric-client.json").toFile();
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Null until the first load or getConfig call.
	 */
	private static ClientConfig INSTANCE;

	public static ClientConfig getConfig() {
		if (INSTANCE == null) {
			return ClientConfigManager.load();
		}
		return INSTANCE;
	}

	public static ClientConfig load() {
		try (FileReader reader = new FileReader(CONFIG_FILE)) {
			INSTANCE = GSON.fromJson(reader, ClientConfig.class);
			// Gson returns null for an empty file instead of throwing, so this sends that case
			// down the same default-config path as a read error.
			if (INSTANCE == null) throw new JsonParseException("The config file is empty");
			if (INSTANCE.configVersion.equalsIgnoreCase(new Config().configVersion)) {
				ClientConfigManager.apply(INSTANCE);
				return INSTANCE;
			}
			// On a version mismatch the loaded values are kept and only the version string is
			// replaced; save then writes and applies them.
			INSTANCE.configVersion = new ClientConfig().configVersion;
			ClientConfigManager.save(INSTANCE);
			return INSTANCE;
		} catch (IOException | JsonParseException e) { // create new config if it doesn't exist or can't be read
			ClientConfig defaultConfig = new ClientConfig();
			INSTANCE = defaultConfig;
			ClientConfigManager.save(defaultConfig);
			return defaultConfig;
		}
	}

	public static void save() {
		ClientConfigManager.save(INSTANCE);
	}

	public static void save(ClientConfig config) {
		try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
			GSON.toJson(config, writer);
		} catch (IOException e) {
			System.out.println("Error saving config: " + e.getMessage());
		}
		// Runs even when the write failed, so the in-memory settings still take effect.
		ClientConfigManager.apply(config);
	}

	public static void apply(ClientConfig config) {
		if (config.enableFullBright) {
			// set the gamma value directly, bypassing the option's range validation
			try {
				final OptionInstance<Double> gammaInstance = Minecraft.getInstance().options.gamma();
				final Field field = OptionInstance.class.getDeclaredField("value");
				field.setAccessible(true);
				field.set(gammaInstance, config.fullBrightValue);
			} catch (final Exception e) {
				SurvivalFabric.LOGGER.error("Failed to set fullbright value!");
			}
		} else {
			// Gamma is reset to 1.0 only while it still equals the fullbright value, so a gamma
			// the player set to some other value is left alone.
			if (Minecraft.getInstance().options.gamma().get() == config.fullBrightValue) {
				Minecraft.getInstance().options.gamma().set(1D);
			}
		}
	}
}
