// Stand-in for Minecraft's path-aware mob: it spawns where it likes the spot.
package net.minecraft;

public class class_1314 extends class_1309 {
    public boolean canSpawn(class_1936 world, class_3730 spawnReason) {
        return likesSpot(world);
    }

    protected boolean likesSpot(class_1936 world) {
        return true;
    }
}
