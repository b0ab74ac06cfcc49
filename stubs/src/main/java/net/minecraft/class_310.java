// Stand-in for Minecraft's client: the current screen, set up at the window's size.
package net.minecraft;

public class class_310 {
    public final class_327 textRenderer = new class_327();
    public final int width = 640;
    public final int height = 360;
    public class_437 currentScreen;

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.init(this, width, height);
    }
}
