// Stand-in for Minecraft's server world.
package net.minecraft;

public class class_3218 extends class_1937 implements class_5425 {
    public class_3218(int light) {
        super(light);
    }
}
