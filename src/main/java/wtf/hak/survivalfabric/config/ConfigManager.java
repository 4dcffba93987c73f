/*
 * Holds the mod's server config as one shared instance, read from survivalfabric.json in the
 * loader's config folder on first use. Each call to load replaces the instance that later
 * getConfig calls return. Fields missing from the file keep the values of a new Config, as the
 * tests expect.
 */
package wtf.hak.survivalfabric.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

import wtf.hak.survivalfabric.SurvivalFabric;

public class ConfigManager {

	private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("survivalfabric.json").toFile();
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Null until the first getConfig or load call.
	 */
	private static Config INSTANCE;

	public static Config getConfig() {
		if (INSTANCE == null) {
			return ConfigManager.load();
		}
		return INSTANCE;
	}

	/**
	 * Reads the file, writing the defaults when it is absent or cannot be read; a file of another
	 * version gets this version and is saved again.
	 */
	public static Config load() {
		try (FileReader reader = new FileReader(CONFIG_FILE)) {
			INSTANCE = GSON.fromJson(reader, Config.class);
			// Gson returns null for an empty file; throwing here sends it to the defaults path
			// below.
			if (INSTANCE == null) throw new JsonParseException("The config file is empty");
			if (!INSTANCE.configVersion.equalsIgnoreCase(new Config().configVersion)) {
				INSTANCE.configVersion = new Config().configVersion;
				ConfigManager.save(INSTANCE);
			}
			return INSTANCE;
		} catch (IOException | JsonParseException e) {
			// This covers a missing file, a read error and malformed JSON. The file is then
			// overwritten with the defaults, so its old values are lost.
			INSTANCE = new Config();
			ConfigManager.save(INSTANCE);
			return INSTANCE;
		}
	}

	public static void save(Config config) {
		try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
			GSON.toJson(config, writer);
		} catch (IOException e) {
			// A failed write is only logged, and the instance in memory stays in use.
			SurvivalFabric.LOGGER.error("Error saving config: " + e.getMessage());
		}
	}
}
