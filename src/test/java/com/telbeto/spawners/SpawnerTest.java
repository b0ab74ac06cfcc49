/*
 * Ticks the spawner logic in a test world to show that the mod's settings reach it. Game.start
 * writes a config and reruns the mod's init. Then the spawner ticks against a world of a chosen
 * light level, with one player at a chosen distance. run records the mob count only at ticks where
 * it changed, so {21=2} means two mobs appeared on tick 21. The tests cover counts, delays, the
 * nearby cap and ranges, glowing spawned mobs, the particles a client tick draws, and whether
 * light blocks spawning.
 */
package com.telbeto.spawners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1917;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5819;

import org.junit.jupiter.api.Test;

class SpawnerTest {
    private static final class_2338 POS = new class_2338(0, 64, 0);
    private static final class_1299<class_1588> ZOMBIE = new class_1299<>(class_1588::new);

    /**
     * Not final because one test replaces it, which starts the spawner's delay countdown over.
     */
    private class_1917 spawner = new class_1917(ZOMBIE);
    private final class_1657 player = new class_1657();

    /** A server world of this light with the player at this distance from the spawner. */
    private class_3218 world(int light, double playerDistance) {
        class_3218 world = new class_3218(light);
        // The spawner block at (0,64,0) has its centre at (0.5,64.5,0.5), so the player stands
        // exactly playerDistance away along x. The player is always entity 0.
        world.spawn(player.at(0.5 + playerDistance, 64.5, 0.5));
        return world;
    }

    /** The mob count after each tick at which it changed. */
    private Map<Integer, Integer> run(class_3218 world, int ticks) {
        Map<Integer, Integer> rounds = new TreeMap<>();
        for (int tick = 1; tick <= ticks; tick++) {
            int before = world.entities.size();
            spawner.serverTick(world, POS);
            // Subtracting 1 leaves the player out of the recorded count.
            if (world.entities.size() != before) rounds.put(tick, world.entities.size() - 1);
        }
        return rounds;
    }

    @Test
    void settingsDriveTheSpawner() throws Exception {
        Game.start("spawn_count=2\nmin_spawn_delay=30\nmax_spawn_delay=30\nmax_nearby_entities=5\nspawn_range=2\nrequired_player_range=3\n");
        class_3218 world = world(0, 2);
        // Both delays are 30 and the first wait is 20 ticks. Tick 21 spawns 2 and resets the delay
        // to 30, so tick 52 spawns 2 more. Tick 83 spawns only one before the cap of 5 stops it,
        // and later ticks add none.
        assertEquals(Map.of(21, 2, 52, 4, 83, 5), run(world, 200));
        for (class_1309 mob : world.entities.subList(1, 6)) {
            // spawn_range=2 keeps the x and z offsets within 2 of the centre, and y lies at most
            // one block up or down.
            assertTrue(Math.abs(mob.x - 0.5) <= 2 && Math.abs(mob.z - 0.5) <= 2 && Math.abs(mob.y - 64) <= 1);
        }
        // A player 4 away is beyond required_player_range 3, so nothing spawns.
        assertEquals(Map.of(), run(world(0, 4), 100));
    }

    @Test
    void spawnedMobsGlowWhenOn() throws Exception {
        Game.start("spawn_count=3\nmax_nearby_entities=10\nrequired_player_range=16\nglow_on_spawn=true\nglow_duration=40\n");
        class_3218 world = world(0, 2);
        run(world, 21);
        // Only the spawned mobs get the effect, and the player gets none.
        assertEquals(List.of(), player.effects);
        for (class_1309 mob : world.entities.subList(1, 4)) {
            class_1293 glow = mob.effects.get(0);
            assertEquals("glowing", glow.type().name());
            assertEquals(40, glow.duration());
        }
        // This file names no spawn_count, and the check below expects the player plus three mobs,
        // the count from the previous start.
        Game.start("glow_on_spawn=false\n");
        spawner = new class_1917(ZOMBIE);
        class_3218 dark = world(0, 2);
        run(dark, 21);
        assertEquals(4, dark.entities.size());
        dark.entities.forEach(entity -> assertEquals(List.of(), entity.effects));
    }

    /**
     * Runs a single client tick after a fresh start and returns the names of the particles it
     * asked for, in order.
     */
    private List<String> particles(String config) throws Exception {
        Game.start("required_player_range=16\n" + config);
        class_3218 world = world(0, 2);
        spawner.clientTick(world, POS);
        return world.particles.stream().map(class_2394::name).toList();
    }

    @Test
    void configuredParticleReplacesTheSpawnersOwn() throws Exception {
        // As the assertions expect: a named particle replaces both of the spawner's own. None, or
        // show_spawner_particles=false, draws nothing. An unknown name falls back to the spawner's
        // smoke and flame.
        assertEquals(List.of("heart", "heart"), particles("show_spawner_particles=true\nspawner_particle=heart\n"));
        assertEquals(List.of(), particles("spawner_particle=none\n"));
        assertEquals(List.of(), particles("show_spawner_particles=false\nspawner_particle=heart\n"));
        assertEquals(List.of("smoke", "flame"), particles("show_spawner_particles=true\nspawner_particle=sparkles\n"));
    }

    @Test
    void ignoreLightLevelLetsSpawnerMobsSpawnInLight() throws Exception {
        Game.start("required_player_range=16\nignore_light_level=false\n");
        // At light 15 the hostile mob's dark check stops every spawn while the setting is off.
        assertEquals(Map.of(), run(world(15, 2), 100));
        Game.start("ignore_light_level=true\n");
        class_3218 lit = world(15, 2);
        // With the setting on, spawner mobs appear in full light. With a spawn reason other than
        // the one the spawner passes, both checks below still fail in light, so the bypass must
        // apply only to spawner spawns.
        assertFalse(run(lit, 21).isEmpty());
        class_1588 mob = ZOMBIE.create();
        assertFalse(class_1588.canSpawnInDark(ZOMBIE, lit, class_3730.field_16459, POS, new class_5819()));
        assertFalse(mob.canSpawn(lit, class_3730.field_16459));
    }
}
