// Stand-in for the game engine: pools of reusable objects.
package com.badlogic.gdx.utils;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public final class Pools {
    private static final Map<Class<?>, ArrayDeque<Object>> FREE = new HashMap<>();

    private Pools() {
    }

    /** Obtain: a freed object of the type, or a new one. */
    public static <T> T obtain(Class<T> type) {
        Object free = FREE.computeIfAbsent(type, key -> new ArrayDeque<>()).poll();
        if (free != null) {
            return type.cast(free);
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Cannot create " + type, ex);
        }
    }

    /** Free: the object may be handed out again. */
    public static void free(Object object) {
        // No reset and no size cap; libGDX calls reset on Poolable objects and caps each pool.
        FREE.computeIfAbsent(object.getClass(), key -> new ArrayDeque<>()).push(object);
    }
}
