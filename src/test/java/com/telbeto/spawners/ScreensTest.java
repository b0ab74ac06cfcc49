/*
 * Drives the config GUI as a player would. Each test starts the mod with a five-key file, opens
 * Mod Menu's mods screen in a test client and presses Configure to reach ConfigScreen. The helpers
 * reach widgets by index on the current screen, type into text fields and press buttons by label,
 * so the widget order is part of what is tested: eleven rows, with the particle button at index
 * 10. The tests check the layout drawn into a recording context, that Save & Close applies and
 * writes values while Cancel and Escape drop them, and that the particle picker pages, filters and
 * hands its choice back.
 */
package com.telbeto.spawners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbeto.spawners.client.ConfigScreen;
import com.telbeto.spawners.client.ParticleSelectScreen;
import com.terraformersmc.modmenu.gui.ModsScreen;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScreensTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own client and
     * screen stack.
     */
    private final class_310 client = new class_310();

    @BeforeEach
    void openConfigScreenFromModMenu() throws Exception {
        // The file gives min_spawn_delay=100, which the cancel test expects to survive unchanged.
        Game.start("min_spawn_delay=100\nmax_spawn_delay=400\nspawn_count=6\nglow_on_spawn=true\nspawner_particle=flame\n");
        client.method_1507(new ModsScreen());
        press("Configure");
        assertInstanceOf(ConfigScreen.class, client.currentScreen);
    }

    private List<class_339> widgets() {
        return client.currentScreen.widgets;
    }

    /**
     * The index must point at a text field on the current screen, or the cast fails.
     */
    private void type(int field, String text) {
        ((class_342) widgets().get(field)).method_1852(text);
    }

    private void press(String message) {
        client.currentScreen.press(message);
    }

    /**
     * These are the particle buttons on the shown page, that is, every button except Prev, Next
     * and Cancel.
     */
    private List<String> pickerNames() {
        return widgets().stream().filter(class_4185.class::isInstance).map(widget -> widget.message.string())
                .filter(name -> !List.of("Prev", "Next", "Cancel").contains(name)).toList();
    }

    @Test
    void drawsTheTitleAndEachLabelBesideItsWidget() {
        class_332 context = new class_332();
        client.currentScreen.method_25394(context, 0, 0, 0);
        assertEquals("Configurable Spawners", context.drawn.get(0).text());
        // Draw order is the title first, then the eleven row labels in row order. Each label is
        // drawn 5 pixels below its widget's top and to the widget's left.
        List<class_332.Drawn> labels = context.drawn.subList(1, 12);
        assertEquals("Min Spawn Delay (ticks):", labels.get(0).text());
        assertEquals("Spawner Particle:", labels.get(10).text());
        for (int row = 0; row < 11; row++) {
            assertEquals(widgets().get(row).y + 5, labels.get(row).y());
            assertTrue(labels.get(row).x() < widgets().get(row).x);
        }
        assertEquals("Particle: flame", widgets().get(10).message.string());
    }

    @Test
    void saveAndCloseAppliesAndWritesTheValues() throws Exception {
        type(0, "50");
        // As the assertions expect: 50 is applied. 12a and the empty field are rejected and keep
        // the loaded 400 and 6. 3 sets max nearby entities, the fourth row.
        type(1, "12a");
        type(2, "");
        type(3, "3");
        // The glow button's label shows its current state, so pressing ON flips the value to
        // false.
        press("Glow on Spawn: ON");
        press("Save & Close");
        assertInstanceOf(ModsScreen.class, client.currentScreen);
        assertEquals(50, ConfigurableSpawners.MIN_SPAWN_DELAY);
        assertEquals(400, ConfigurableSpawners.MAX_SPAWN_DELAY);
        assertEquals(6, ConfigurableSpawners.SPAWN_COUNT);
        assertEquals(3, ConfigurableSpawners.MAX_NEARBY_ENTITIES);
        assertEquals(false, ConfigurableSpawners.GLOW_ON_SPAWN);
        String file = Files.readString(Game.CONFIG);
        assertTrue(file.contains("min_spawn_delay=50\n") && file.contains("glow_on_spawn=false\n"), file);
    }

    @Test
    void cancelAndEscapeDropTheEdits() throws Exception {
        // This copy is kept to show that neither exit rewrote the file.
        String file = Files.readString(Game.CONFIG);
        type(0, "50");
        press("Cancel");
        assertInstanceOf(ModsScreen.class, client.currentScreen);
        press("Configure");
        type(0, "60");
        client.currentScreen.keyPressed(256);
        assertInstanceOf(ModsScreen.class, client.currentScreen);
        // Neither the cancelled 50 nor the escaped 60 reached the field, and the file still equals
        // the copy read before any edit.
        assertEquals(100, ConfigurableSpawners.MIN_SPAWN_DELAY);
        assertEquals(file, Files.readString(Game.CONFIG));
    }

    @Test
    void particlePickerPagesFiltersAndReturnsTheChoice() throws Exception {
        // Typed before the picker opens, to show that the config screen keeps unsaved text across
        // the round trip.
        type(0, "77");
        press("Particle: flame");
        assertInstanceOf(ParticleSelectScreen.class, client.currentScreen);
        List<String> seen = new ArrayList<>(pickerNames());
        for (int page = 2; page <= 4; page++) {
            press("Next");
            seen.addAll(pickerNames());
        }
        // There are 36 names over four pages. Prev from the fourth page must show names 18 to 26,
        // the third page.
        assertEquals(36, seen.size());
        assertEquals(List.of("none", "flame"), seen.subList(0, 2));
        press("Prev");
        assertEquals(seen.subList(18, 27), pickerNames());

        ((class_342) client.currentScreen.focused).method_1852("smoke");
        // Typing in the focused search field filters at once, keeping names that contain smoke in
        // list order.
        assertEquals(List.of("smoke", "large_smoke", "campfire_cosy_smoke", "campfire_signal_smoke"), pickerNames());
        class_332 context = new class_332();
        client.currentScreen.method_25394(context, 0, 0, 0);
        assertTrue(context.drawn.stream().anyMatch(text -> text.text().equals("Page 1/1 - 4 results")));

        // Choosing a particle returns to the config screen with the new label, and the typed 77 is
        // still in place.
        press("large_smoke");
        assertInstanceOf(ConfigScreen.class, client.currentScreen);
        assertEquals("Particle: large_smoke", widgets().get(10).message.string());
        assertEquals("77", ((class_342) widgets().get(0)).getText());
        // Cancel in the picker keeps the current choice, and only Save & Close writes it to the
        // file.
        press("Particle: large_smoke");
        press("Cancel");
        assertEquals("Particle: large_smoke", widgets().get(10).message.string());
        press("Save & Close");
        assertTrue(Files.readString(Game.CONFIG).contains("spawner_particle=large_smoke\n"));
    }
}
