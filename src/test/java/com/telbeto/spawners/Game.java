package com.telbeto.spawners;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/** Starts the mod as the game does, in the tests' game directory. */
final class Game {
    static final Path CONFIG = Path.of("config", "configurable-spawners.properties");

    /** Writes the config file, or removes it when null, then runs the "main" entrypoints. */
    static void start(String config) throws IOException {
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, config);
        }
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }
}
