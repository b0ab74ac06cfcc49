/*
 * Lets the user pick a particle name from a fixed list, filtered by a search box and shown nine
 * per page. The state lives in searchText, page and filtered. Each search change or page switch
 * updates that state and calls the init method again, which clears all widgets and rebuilds them
 * from it. Choosing a name passes it to onSelect and shows the parent screen again, while Cancel
 * or closing returns without calling it.
 */
package com.telbeto.spawners.client;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ParticleSelectScreen extends class_437 {
    /**
     * These are the names a user can choose from. A search matches any entry containing the
     * lowercased, trimmed text, so an empty search shows all 36.
     */
    private static final String[] ALL_PARTICLES = {
            "none",
            "flame",
            "soul_fire_flame",
            "end_rod",
            "enchant",
            "smoke",
            "large_smoke",
            "soul",
            "heart",
            "crit",
            "enchanted_hit",
            "firework",
            "lava",
            "snowflake",
            "portal",
            "totem_of_undying",
            "poof",
            "mycelium",
            "note",
            "underwater",
            "rain",
            "white_ash",
            "ash",
            "crimson_spore",
            "warped_spore",
            "electric_spark",
            "glow",
            "campfire_cosy_smoke",
            "campfire_signal_smoke",
            "spore_blossom_air",
            "bubble",
            "cherry_leaves",
            "dust_plume",
            "witch",
            "angry_villager",
            "happy_villager"
    };

    private final class_437 parent;
    private final Consumer<String> onSelect;
    private String searchText = "";
    private int page = 0;
    /**
     * Starts as the full list and is replaced by a new filtered list on each search change.
     */
    private List<String> filtered = Arrays.asList(ALL_PARTICLES);

    public ParticleSelectScreen(class_437 parent, Consumer<String> onSelect) {
        super(class_2561.method_43470("Select Particle"));
        this.parent = parent;
        this.onSelect = onSelect;
    }

    @Override
    protected void method_25426() {
        // Rebuilt from scratch on every search change and page switch
        this.method_37067();
        int center = this.field_22789 / 2;
        class_342 search = new class_342(this.field_22793, center - 100, 26, 200, 18, class_2561.method_43473());
        // Restores the typed text so the box keeps it after a rebuild; the listener is attached
        // only afterward.
        search.method_1852(searchText);
        search.method_1863(value -> {
            searchText = value;
            page = 0;
            // Matching is by substring: 'smoke' yields smoke, large_smoke and both campfire
            // smokes, which is 4 results on one page. Page is reset to 0 first so a narrower list
            // never leaves the view past its end.
            filtered = Arrays.stream(ALL_PARTICLES)
                    .filter(particle -> particle.contains(value.trim().toLowerCase()))
                    .collect(Collectors.toList());
            method_25426();
        });

        this.method_37063(search);
        this.method_48265(search);

        // Page p shows entries 9p through 9p+8, with end clipped to the list size: with all 36
        // names, page 3 covers indices 27 to 35.
        int start = page * 9;
        int end = Math.min(start + 9, filtered.size());

        // Each button captures its own particle and sits 20 pixels below the previous one from y
        // 50, so nine rows reach y 210, above the navigation row at 234.
        for (int index = start; index < end; index++) {
            String particle = filtered.get(index);
            this.method_37063(
                    class_4185.method_46430(class_2561.method_43470(particle), button -> {
                        onSelect.accept(particle);
                        this.field_22787.method_1507(parent);
                    }).method_46434(center - 100, 50 + (index - start) * 20, 200, 18).method_46431()
            );
        }

        int navY = 234;

        if (page > 0) {
            this.method_37063(
                    class_4185.method_46430(class_2561.method_43470("Prev"), button -> {
                        page--;
                        method_25426();
                    }).method_46434(center - 105, navY, 70, 18).method_46431()
            );
        }

        // Next appears only while entries remain past this page, and Prev only after the first
        // page.
        if (end < filtered.size()) {
            this.method_37063(
                    class_4185.method_46430(class_2561.method_43470("Next"), button -> {
                        page++;
                        method_25426();
                    }).method_46434(center + 35, navY, 70, 18).method_46431()
            );
        }

        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Cancel"), button -> this.field_22787.method_1507(parent))
                        .method_46434(center - 40, this.field_22790 - 26, 80, 18)
                        .method_46431()
        );
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        int center = this.field_22789 / 2;
        context.method_27534(this.field_22793, this.field_22785, center, 10, -1);
        // Ceiling division by 9, with at least one page: 36 results give 4 pages, and 0 results
        // show Page 1/1 rather than 1/0.
        int totalPages = Math.max(1, (filtered.size() + 8) / 9);
        context.method_25300(
                this.field_22793,
                "Page " + (page + 1) + "/" + totalPages + " - " + filtered.size() + " results",
                center,
                256,
                0xFF888888
        );
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(parent);
    }
}
