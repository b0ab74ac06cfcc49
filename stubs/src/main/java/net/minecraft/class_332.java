// Stand-in for Minecraft's draw context: it keeps each text drawn with its place and colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(String text, int x, int y, int color, boolean centered) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25300(renderer, text.string(), centerX, y, color);
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        drawn.add(new Drawn(text, centerX, y, color, true));
    }

    public void method_25303(class_327 renderer, String text, int x, int y, int color) {
        drawn.add(new Drawn(text, x, y, color, false));
    }
}
