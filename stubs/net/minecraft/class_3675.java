// Stand-in for Minecraft's input utilities, for building and running QuadaVik off the game.
package net.minecraft;

public final class class_3675 {
    private class_3675() {}

    public enum class_307 {
        /**
         * Only one type here, while the game's also has scancode and mouse.
         */
        field_1668
    }
}
