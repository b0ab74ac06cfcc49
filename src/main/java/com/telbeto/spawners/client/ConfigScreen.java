/*
 * Builds an editing form for the settings held in ConfigurableSpawners. Each setting is copied
 * into an instance field when the screen is constructed, widget callbacks change only those
 * copies, and saveAndApply writes them back to the statics and persists them with saveConfig.
 * Numbers are edited in text fields, the three booleans through buttons that flip a flag and
 * relabel themselves, and the particle through ParticleSelectScreen, which reports its choice by
 * callback. Cancel and closing return to the parent without touching the statics, so edits are
 * dropped.
 */
package com.telbeto.spawners.client;

import com.telbeto.spawners.ConfigurableSpawners;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ConfigScreen extends class_437 {
    private final class_437 parent;
    /**
     * Numbers are kept as raw text so a half-typed or invalid entry can stay in its field until
     * saving, when parse decides what to keep.
     */
    private String minDelay = String.valueOf(ConfigurableSpawners.MIN_SPAWN_DELAY);
    private String maxDelay = String.valueOf(ConfigurableSpawners.MAX_SPAWN_DELAY);
    private String spawnCount = String.valueOf(ConfigurableSpawners.SPAWN_COUNT);
    private String maxNearby = String.valueOf(ConfigurableSpawners.MAX_NEARBY_ENTITIES);
    private String spawnRange = String.valueOf(ConfigurableSpawners.SPAWN_RANGE);
    private String requiredPlayerRange = String.valueOf(ConfigurableSpawners.REQUIRED_PLAYER_RANGE);
    private String glowDuration = String.valueOf(ConfigurableSpawners.GLOW_DURATION);
    private boolean glowEnabled = ConfigurableSpawners.GLOW_ON_SPAWN;
    private boolean ignoreLight = ConfigurableSpawners.IGNORE_LIGHT_LEVEL;
    private boolean showParticles = ConfigurableSpawners.SHOW_SPAWNER_PARTICLES;
    private String currentParticle = ConfigurableSpawners.SPAWNER_PARTICLE;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Configurable Spawners"));
        this.parent = parent;
    }

    /**
     * Rows are 22 pixels apart from y 28, giving eleven rows whose order must match the labels
     * array in the render method; Save and Cancel sit 26 pixels above the bottom edge.
     */
    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int fieldX = centerX + 20;
        int y = 28;
        int spacing = 22;

        // Each lambda stores every edit into its instance field, and that field's current text
        // seeds the widget, so rebuilt widgets show the edits made so far.
        addField(fieldX, y, value -> this.minDelay = value, minDelay);
        y += spacing;
        addField(fieldX, y, value -> this.maxDelay = value, maxDelay);
        y += spacing;
        addField(fieldX, y, value -> this.spawnCount = value, spawnCount);
        y += spacing;
        addField(fieldX, y, value -> this.maxNearby = value, maxNearby);
        y += spacing;
        addField(fieldX, y, value -> this.spawnRange = value, spawnRange);
        y += spacing;
        addField(fieldX, y, value -> this.requiredPlayerRange = value, requiredPlayerRange);
        y += spacing;
        addField(fieldX, y, value -> this.glowDuration = value, glowDuration);
        y += spacing;

        // The toggle flips only the screen's copy; the static setting changes on save.
        this.method_37063(class_4185.method_46430(toggleText("Glow on Spawn", glowEnabled), button -> {
            glowEnabled = !glowEnabled;
            button.method_25355(toggleText("Glow on Spawn", glowEnabled));
        }).method_46434(fieldX, y, 150, 18).method_46431());
        y += spacing;

        this.method_37063(class_4185.method_46430(toggleText("Ignore Light", ignoreLight), button -> {
            ignoreLight = !ignoreLight;
            button.method_25355(toggleText("Ignore Light", ignoreLight));
        }).method_46434(fieldX, y, 150, 18).method_46431());
        y += spacing;

        this.method_37063(class_4185.method_46430(toggleText("Spawner Particles", showParticles), button -> {
            showParticles = !showParticles;
            button.method_25355(toggleText("Spawner Particles", showParticles));
        }).method_46434(fieldX, y, 150, 18).method_46431());
        y += spacing;

        // The callback stores the chosen name and relabels this button before the selection screen
        // returns here.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Particle: " + currentParticle), button -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new ParticleSelectScreen(this, particle -> {
                    currentParticle = particle;
                    button.method_25355(class_2561.method_43470("Particle: " + currentParticle));
                }));
            }
        }).method_46434(fieldX, y, 150, 18).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save & Close"), button -> {
            saveAndApply();
            if (this.field_22787 != null) {
                this.field_22787.method_1507(parent);
            }
        }).method_46434(centerX - 105, this.field_22790 - 26, 100, 18).method_46431());

        // Leaves without saveAndApply, so the copies are discarded and the statics stay as they
        // were.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(parent);
            }
        }).method_46434(centerX + 5, this.field_22790 - 26, 100, 18).method_46431());
    }

    private void addField(int x, int y, Consumer<String> consumer, String value) {
        class_342 field = new class_342(this.field_22793, x, y, 80, 18, class_2561.method_43473());
        field.method_1852(value);
        field.method_1863(consumer);
        this.method_37063(field);
    }

    private static class_2561 toggleText(String label, boolean enabled) {
        return class_2561.method_43470(label + ": " + (enabled ? "ON" : "OFF"));
    }

    /**
     * Copies every edited value into the statics and then saves, so the file matches what is now
     * in effect. Numbers use the current static as fallback: a field left as '12x' or cleared
     * keeps its old value, while any valid integer, negatives included, is taken as it is.
     */
    private void saveAndApply() {
        ConfigurableSpawners.MIN_SPAWN_DELAY = parse(minDelay, ConfigurableSpawners.MIN_SPAWN_DELAY);
        ConfigurableSpawners.MAX_SPAWN_DELAY = parse(maxDelay, ConfigurableSpawners.MAX_SPAWN_DELAY);
        ConfigurableSpawners.SPAWN_COUNT = parse(spawnCount, ConfigurableSpawners.SPAWN_COUNT);
        ConfigurableSpawners.MAX_NEARBY_ENTITIES = parse(maxNearby, ConfigurableSpawners.MAX_NEARBY_ENTITIES);
        ConfigurableSpawners.SPAWN_RANGE = parse(spawnRange, ConfigurableSpawners.SPAWN_RANGE);
        ConfigurableSpawners.REQUIRED_PLAYER_RANGE = parse(
                requiredPlayerRange,
                ConfigurableSpawners.REQUIRED_PLAYER_RANGE
        );
        ConfigurableSpawners.GLOW_DURATION = parse(glowDuration, ConfigurableSpawners.GLOW_DURATION);
        ConfigurableSpawners.GLOW_ON_SPAWN = glowEnabled;
        ConfigurableSpawners.IGNORE_LIGHT_LEVEL = ignoreLight;
        ConfigurableSpawners.SHOW_SPAWNER_PARTICLES = showParticles;
        ConfigurableSpawners.SPAWNER_PARTICLE = currentParticle;
        ConfigurableSpawners.saveConfig();
    }

    /**
     * Integer.parseInt does not trim, so ' 100' with a leading space also falls back, as does an
     * entry beyond int range such as 9999999999.
     */
    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException exception) {
            return fallback;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        int centerX = this.field_22789 / 2;
        context.method_27534(this.field_22793, this.field_22785, centerX, 10, 0xFFFFFF);

        // Eleven labels, one per widget row, in the same order as method_25426 adds the widgets.
        String[] labels = {
                "Min Spawn Delay (ticks):",
                "Max Spawn Delay (ticks):",
                "Spawn Count:",
                "Max Nearby Entities:",
                "Spawn Range (blocks):",
                "Required Player Range (blocks):",
                "Glow Duration (ticks):",
                "Glow on Spawn:",
                "Ignore Light Level:",
                "Show Particles:",
                "Spawner Particle:"
        };
        // Labels start at 33 rather than the widgets' 28, placing the text 5 pixels lower beside
        // each 18-pixel-tall widget; the last label lands at 33 + 10 * 22 = 253.
        int y = 33;

        for (String label : labels) {
            context.method_25303(this.field_22793, label, centerX - 170, y, 0xFFFFFF);
            y += 22;
        }

        // The hint sits 42 pixels above the bottom, clear of the Save and Cancel row at 26.
        context.method_25303(
                this.field_22793,
                "20 ticks = 1 second",
                centerX - 170,
                this.field_22790 - 42,
                0x888888
        );

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Closing by other means behaves like Cancel and returns to the parent without saving.
     */
    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}
