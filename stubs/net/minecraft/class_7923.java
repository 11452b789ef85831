// Stand-in for Minecraft's registries, for building and running QuadaVik off the game.
package net.minecraft;

public final class class_7923 {
    /** Sound events; nothing is registered here, the game's side registers them. */
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_2960.method_60655("minecraft", "sound_event"));

    private class_7923() {}
}
