// Stand-in for Minecraft's spawner logic: it spawns by its fields.
package net.minecraft;

public class class_1917 {
    private int field_9149 = 4;
    private int field_9160 = 6;
    private int field_9151 = 200;
    private int field_9150 = 800;
    private int field_9157 = 4;
    private int field_9158 = 16;
    private int spawnDelay = 20;
    private final class_1299<? extends class_1588> type;
    private final class_5819 random = new class_5819();

    public class_1917(class_1299<? extends class_1588> type) {
        this.type = type;
    }

    private boolean isPlayerInRange(class_1937 world, class_2338 pos) {
        return !world.method_8390(class_1657.class, new class_238(pos).method_1014(field_9158), player ->
                Math.hypot(Math.hypot(player.x - pos.x() - 0.5, player.y - pos.y() - 0.5), player.z - pos.z() - 0.5) <= field_9158).isEmpty();
    }

    public void clientTick(class_1937 world, class_2338 pos) {
        if (isPlayerInRange(world, pos)) {
            // Both particles sit at the block's centre, whereas Minecraft's spawner picks a random
            // spot in the block for each.
            world.method_8406(class_2398.field_11251, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, 0, 0, 0);
            world.method_8406(class_2398.field_11240, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, 0, 0, 0);
        }
    }

    public void serverTick(class_3218 world, class_2338 pos) {
        if (!isPlayerInRange(world, pos)) return;
        if (spawnDelay > 0) {
            spawnDelay--;
            return;
        }
        boolean spawned = false;
        class_238 area = new class_238(pos).method_1014(field_9157);
        for (int i = 0; i < field_9149; i++) {
            // At the cap the loop just breaks, so with nothing spawned the delay stays 0.
            // Minecraft's spawner resets the delay there.
            if (world.method_8390(class_1588.class, area, mob -> mob.type == type).size() >= field_9160) break;
            double x = pos.x() + (random.nextDouble() - random.nextDouble()) * field_9157 + 0.5;
            int y = pos.y() + random.nextInt(3) - 1;
            double z = pos.z() + (random.nextDouble() - random.nextDouble()) * field_9157 + 0.5;
            class_2338 spot = new class_2338((int) Math.floor(x), y, (int) Math.floor(z));
            if (!class_1588.canSpawnInDark(type, world, class_3730.field_16469, spot, random)) continue;
            class_1588 mob = type.create();
            mob.at(x, y, z);
            if (!mob.canSpawn(world, class_3730.field_16469)) continue;
            world.spawn(mob);
            spawned = true;
        }
        if (spawned) {
            spawnDelay = field_9150 <= field_9151 ? field_9151 : field_9151 + random.nextInt(field_9150 - field_9151);
        }
    }
}
