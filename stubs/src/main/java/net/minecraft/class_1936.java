// Stand-in for Minecraft's world access: its light.
package net.minecraft;

public interface class_1936 {
    int getLight();
}
