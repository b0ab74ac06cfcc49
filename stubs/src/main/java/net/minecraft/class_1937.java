// Stand-in for Minecraft's world: its entities, the particles drawn and one light level.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1937 {
    public final List<class_1309> entities = new ArrayList<>();
    public final List<class_2394> particles = new ArrayList<>();
    /**
     * One level holds for every position, whereas Minecraft's light varies from block to block.
     */
    private final int light;

    public class_1937(int light) {
        this.light = light;
    }

    public int getLight() {
        return light;
    }

    public void spawn(class_1309 entity) {
        entities.add(entity);
    }

    public <T extends class_1309> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1309 entity : entities) {
            if (type.isInstance(entity) && box.contains(entity.x, entity.y, entity.z) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(particle);
    }
}
