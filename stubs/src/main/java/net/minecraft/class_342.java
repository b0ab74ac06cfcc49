// Stand-in for Minecraft's text field.
package net.minecraft;

import java.util.function.Consumer;

/**
 * Setting text here skips Minecraft's 32-character default limit and text check, and render draws
 * only the text, with no border or cursor.
 */
public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> listener;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** Sets the text as typing does, and tells the listener. */
    public void method_1852(String text) {
        this.text = text;
        if (listener != null) listener.accept(text);
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    @Override
    public void render(class_332 context) {
        context.method_25303(null, text, x + 4, y + 5, 0xE0E0E0);
    }
}
