// Stand-in for Minecraft's hostile mob: it spawns only in darkness (light 0).
package net.minecraft;

public class class_1588 extends class_1314 {
    public static boolean canSpawnInDark(class_1299<? extends class_1588> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        return world.getLight() == 0 && method_20681(type, world, spawnReason, pos, random);
    }

    /** The check without light. */
    public static boolean method_20681(class_1299<? extends class_1588> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        return true;
    }

    @Override
    protected boolean likesSpot(class_1936 world) {
        return world.getLight() == 0;
    }
}
