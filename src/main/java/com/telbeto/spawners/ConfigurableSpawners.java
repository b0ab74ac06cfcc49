/*
 * Holds the mod's settings as mutable static fields and keeps them in step with a key=value
 * properties file in the loader's config directory. At startup onInitialize calls loadConfig. If
 * the file is missing, loadConfig writes the defaults; otherwise it reads each line and hands the
 * key and value to applyValue, which overwrites the matching field. saveConfig writes every field
 * back in the same format, so a saved file loads back to the same values, and the config screen
 * calls it after changing the fields.
 */
package com.telbeto.spawners;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigurableSpawners implements ModInitializer {
    public static final String MOD_ID = "configurable_spawners";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * These initializers are the defaults until loadConfig overwrites them, and they are what a
     * first run writes out, since a missing file is created from the current values.
     */
    public static int MIN_SPAWN_DELAY = 100;
    public static int MAX_SPAWN_DELAY = 400;
    public static int SPAWN_COUNT = 6;
    public static int MAX_NEARBY_ENTITIES = 10;
    public static int SPAWN_RANGE = 4;
    public static int REQUIRED_PLAYER_RANGE = 16;
    public static boolean GLOW_ON_SPAWN = true;
    public static int GLOW_DURATION = 100;
    public static boolean SHOW_SPAWNER_PARTICLES = true;
    public static String SPAWNER_PARTICLE = "flame";
    public static boolean IGNORE_LIGHT_LEVEL = false;

    @Override
    public void onInitialize() {
        loadConfig();
        LOGGER.info("Loaded Configurable Spawners");
    }

    private static Path getConfigFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("configurable-spawners.properties");
    }

    public static void loadConfig() {
        Path configFile = getConfigFile();

        // With no file yet, the defaults are written so the user gets a complete file to edit, and
        // nothing is read.
        if (!Files.exists(configFile)) {
            saveConfig();
            return;
        }

        try (BufferedReader reader = Files.newBufferedReader(configFile)) {
            String line;

            while ((line = reader.readLine()) != null) {
                line = line.trim();

                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }

                // Strip trailing inline comments
                int commentIndex = line.indexOf('#');

                // Everything from the first '#' onward is dropped, so 'spawn_count = 8 # more'
                // becomes 'spawn_count = 8'; a '#' therefore can never be part of a value.
                if (commentIndex >= 0) {
                    line = line.substring(0, commentIndex).trim();
                }

                // The limit of 2 splits only at the first '=', so any later '=' stays inside the
                // value; a line with no '=' yields one part and is skipped.
                String[] parts = line.split("=", 2);

                if (parts.length != 2) {
                    continue;
                }

                applyValue(parts[0].trim(), parts[1].trim());
            }

            LOGGER.info("Config loaded");
        } catch (Exception exception) {
            // Fields assigned from lines read before the failure keep their new values, and the
            // rest keep what they had.
            LOGGER.error("Failed to read config; using available values", exception);
        }
    }

    /**
     * Unknown keys fall through to the empty default and are ignored. A bad integer such as 'abc'
     * throws NumberFormatException, which is logged while the field keeps its prior value.
     * Booleans never fail: parseBoolean yields true only for 'true' in any letter case, so 'yes'
     * silently sets false.
     */
    private static void applyValue(String key, String value) {
        try {
            switch (key) {
                case "min_spawn_delay" -> MIN_SPAWN_DELAY = Integer.parseInt(value);
                case "max_spawn_delay" -> MAX_SPAWN_DELAY = Integer.parseInt(value);
                case "spawn_count" -> SPAWN_COUNT = Integer.parseInt(value);
                case "max_nearby_entities" -> MAX_NEARBY_ENTITIES = Integer.parseInt(value);
                case "spawn_range" -> SPAWN_RANGE = Integer.parseInt(value);
                case "required_player_range" -> REQUIRED_PLAYER_RANGE = Integer.parseInt(value);
                case "glow_on_spawn" -> GLOW_ON_SPAWN = Boolean.parseBoolean(value);
                case "glow_duration" -> GLOW_DURATION = Integer.parseInt(value);
                case "show_spawner_particles" -> SHOW_SPAWNER_PARTICLES = Boolean.parseBoolean(value);
                case "spawner_particle" -> SPAWNER_PARTICLE = value;
                case "ignore_light_level" -> IGNORE_LIGHT_LEVEL = Boolean.parseBoolean(value);
                default -> {
                }
            }
        } catch (NumberFormatException exception) {
            LOGGER.warn("Ignoring invalid config value for {}", key);
        }
    }

    /**
     * Rewrites the whole file from the current fields, so comments, unknown keys and hand
     * formatting in an existing file are lost. Booleans format through %s as true or false, which
     * applyValue reads back unchanged.
     */
    public static void saveConfig() {
        Path configFile = getConfigFile();

        try {
            Files.createDirectories(configFile.getParent());
            String config = """
                    # Configurable Spawners - Config File
                    min_spawn_delay=%d
                    max_spawn_delay=%d
                    spawn_count=%d
                    max_nearby_entities=%d
                    spawn_range=%d
                    required_player_range=%d
                    glow_on_spawn=%s
                    glow_duration=%d
                    show_spawner_particles=%s
                    spawner_particle=%s
                    ignore_light_level=%s
                    """.formatted(
                            MIN_SPAWN_DELAY,
                            MAX_SPAWN_DELAY,
                            SPAWN_COUNT,
                            MAX_NEARBY_ENTITIES,
                            SPAWN_RANGE,
                            REQUIRED_PLAYER_RANGE,
                            GLOW_ON_SPAWN,
                            GLOW_DURATION,
                            SHOW_SPAWNER_PARTICLES,
                            SPAWNER_PARTICLE,
                            IGNORE_LIGHT_LEVEL
                    );
            Files.writeString(configFile, config);
            LOGGER.info("Config saved");
        } catch (IOException exception) {
            LOGGER.error("Failed to save config", exception);
        }
    }
}
