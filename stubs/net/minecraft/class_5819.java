// Stand-in for Minecraft's random source, for building and running QuadaVik off the game.
package net.minecraft;

public final class class_5819 {
    private class_5819() {}

    /**
     * Holds no state; the game's random source is seeded.
     */
    public static class_5819 method_43047() {
        return new class_5819();
    }
}
