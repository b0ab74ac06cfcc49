/*
 * Checks how the mod reads and writes its properties file. Game.start first deletes
 * config/configurable-spawners.properties, or replaces it with the given text, and then reruns the
 * main entrypoints. A first start with no file must write every default. A start with a
 * hand-written file must read it leniently, and saveConfig then loadConfig must restore the
 * fields. The static fields of ConfigurableSpawners are shared by all three tests.
 */
package com.telbeto.spawners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConfigTest {
    @Test
    @Order(1)
    void firstStartWritesTheDefaults() throws Exception {
        // Null deletes the file before the entrypoints run, so the mod finds none and must write
        // exactly the text below.
        Game.start(null);
        assertEquals("""
                # Configurable Spawners - Config File
                min_spawn_delay=100
                max_spawn_delay=400
                spawn_count=6
                max_nearby_entities=10
                spawn_range=4
                required_player_range=16
                glow_on_spawn=true
                glow_duration=100
                show_spawner_particles=true
                spawner_particle=flame
                ignore_light_level=false
                """, Files.readString(Game.CONFIG));
    }

    @Test
    void readsCommentsRepeatsUnknownKeysAndBadValues() throws Exception {
        // As the assertions expect: text after # is dropped, so the commented line is skipped and
        // 8 survives its trailing note. A repeated key keeps its last value and spaces around =
        // are trimmed (350). 12a does not parse and leaves the default 100. The value is split at
        // the first = only (a=b). Yes is not true, so the glow flag ends false.
        Game.start("""
                # spawn_count=99
                spawn_count=8 # more
                max_spawn_delay=300
                max_spawn_delay = 350
                unknown_key=5
                glow_duration=12a
                no equals sign
                spawner_particle=a=b
                glow_on_spawn=yes
                """);
        assertEquals(8, ConfigurableSpawners.SPAWN_COUNT);
        assertEquals(350, ConfigurableSpawners.MAX_SPAWN_DELAY);
        assertEquals(100, ConfigurableSpawners.GLOW_DURATION);
        assertEquals("a=b", ConfigurableSpawners.SPAWNER_PARTICLE);
        assertFalse(ConfigurableSpawners.GLOW_ON_SPAWN);
    }

    @Test
    void savedValuesLoadBack() {
        // The fields are set, written, overwritten with other values and then reloaded, so only
        // the file can supply 7, heart and true.
        ConfigurableSpawners.SPAWN_RANGE = 7;
        ConfigurableSpawners.SPAWNER_PARTICLE = "heart";
        ConfigurableSpawners.IGNORE_LIGHT_LEVEL = true;
        ConfigurableSpawners.saveConfig();
        ConfigurableSpawners.SPAWN_RANGE = 1;
        ConfigurableSpawners.SPAWNER_PARTICLE = "none";
        ConfigurableSpawners.IGNORE_LIGHT_LEVEL = false;
        ConfigurableSpawners.loadConfig();
        assertEquals(7, ConfigurableSpawners.SPAWN_RANGE);
        assertEquals("heart", ConfigurableSpawners.SPAWNER_PARTICLE);
        assertEquals(true, ConfigurableSpawners.IGNORE_LIGHT_LEVEL);
    }
}
