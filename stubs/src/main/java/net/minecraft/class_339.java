// Stand-in for Minecraft's widget: a place, a size and a message.
package net.minecraft;

/**
 * Render only draws the message centred at y + 5, whereas Minecraft's buttons also draw a textured
 * background.
 */
public abstract class class_339 {
    public int x;
    public int y;
    public int width;
    public int height;
    public class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void render(class_332 context) {
        context.method_27534(null, message, x + width / 2, y + 5, 0xFFFFFF);
    }
}
