// Stand-in for Minecraft's living entity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * method_6092 only appends effects, skipping Minecraft's merging and checks.
 */
public class class_1309 {
    private final UUID uuid = UUID.randomUUID();
    public class_1299<?> type;
    public final List<class_1293> effects = new ArrayList<>();
    public double x;
    public double y;
    public double z;

    public class_1309 at(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_6092(class_1293 effect) {
        effects.add(effect);
    }
}
