// Stand-in for Minecraft's entity type.
package net.minecraft;

import java.util.function.Supplier;

public final class class_1299<T extends class_1309> {
    private final Supplier<T> factory;

    public class_1299(Supplier<T> factory) {
        this.factory = factory;
    }

    /**
     * Takes no world here, unlike Minecraft's entity type, whose create needs one.
     */
    public T create() {
        T entity = factory.get();
        entity.type = this;
        return entity;
    }
}
