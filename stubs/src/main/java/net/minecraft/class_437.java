// Stand-in for Minecraft's screen: it keeps its widgets so they can be typed into and pressed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing the background does nothing here, unlike Minecraft's screens, and keyPressed takes only
 * a key code and closes on Escape without asking whether the screen allows closing on Escape.
 */
public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    public final List<class_339> widgets = new ArrayList<>();
    public class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = client.textRenderer;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void method_37067() {
        widgets.clear();
        focused = null;
    }

    protected void method_48265(class_339 widget) {
        focused = widget;
    }

    public void method_25420(class_332 context) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : widgets) {
            widget.render(context);
        }
    }

    /** Presses the button that shows this message, as a click on it does. */
    public void press(String message) {
        widgets.stream().filter(widget -> widget instanceof class_4185 && widget.message.string().equals(message))
                .map(class_4185.class::cast).findFirst().orElseThrow().press();
    }

    /** Escape closes the screen. */
    public void keyPressed(int key) {
        if (key == 256) method_25419();
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
