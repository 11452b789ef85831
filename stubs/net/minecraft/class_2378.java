// Stand-in for Minecraft's registry, for building and running QuadaVik off the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Values by key; empty until the game's side registers them. */
public final class class_2378<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_5321<T>, T> entries = new HashMap<>();

    public class_2378(class_2960 id) {
        this.key = new class_5321<>(class_2960.method_60655("minecraft", "root"), id);
    }

    public class_5321<class_2378<T>> method_46765() {
        return key;
    }

    /** The value under the key, or null when none is registered. */
    public T method_29107(class_5321<T> key) {
        return entries.get(key);
    }

    /** The game's side: registers the value under its id. */
    public void register(class_2960 id, T value) {
        entries.put(new class_5321<>(key.value(), id), value);
    }
}
