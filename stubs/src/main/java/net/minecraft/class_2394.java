// Stand-in for Minecraft's particle effect: a particle by its name.
package net.minecraft;

public record class_2394(String name) {
}
