// Stand-in for the game's start, to run with the stand-in loader's agent: it runs the mods'
// "main" entrypoints, server-ticks a spawner beside a player for one in-game minute, client-ticks
// it once, and opens a mod's config screen from Mod Menu's screen, printing what each does.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.gui.ModsScreen;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1917;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;

/**
 * Unlike Minecraft's Main, which reads launch options and starts the game window, this takes only
 * an optional light level as its first argument, runs the "main" entrypoints itself, then plays a
 * fixed spawner and screen scene, printing each step, and returns.
 */
public final class Main {
    public static void main(String[] args) {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);

        int light = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        class_3218 world = new class_3218(light);
        class_2338 pos = new class_2338(0, 64, 0);
        world.spawn(new class_1657().at(2.5, 64, 0.5));
        class_1917 spawner = new class_1917(new class_1299<>(class_1588::new));
        System.out.println("Light " + light + ": a spawner of hostile mobs at 0 64 0, a player 2 blocks away, 1200 ticks");
        for (int tick = 1; tick <= 1200; tick++) {
            int before = world.entities.size();
            spawner.serverTick(world, pos);
            List<class_1309> spawned = world.entities.subList(before, world.entities.size());
            if (!spawned.isEmpty()) {
                System.out.println("tick " + tick + ": " + spawned.size() + " spawned");
                for (class_1309 mob : spawned) {
                    System.out.printf("  at %.1f %.0f %.1f, %s%n", mob.x, mob.y, mob.z, mob.effects.isEmpty()
                            ? "no glow" : "glowing for " + mob.effects.get(0).duration() + " ticks");
                }
            }
        }

        spawner.clientTick(world, pos);
        System.out.println("Client tick, particles drawn: " + world.particles.stream().map(class_2394::name).toList());

        class_310 client = new class_310();
        client.method_1507(new ModsScreen());
        client.currentScreen.press("Configure");
        class_332 context = new class_332();
        client.currentScreen.method_25394(context, 0, 0, 0);
        System.out.println("Mod Menu > Configure draws " + client.currentScreen.getClass().getSimpleName() + ":");
        for (class_332.Drawn text : context.drawn) {
            System.out.printf("  %4d %4d  %s%n", text.x(), text.y(), text.text());
        }
    }
}
