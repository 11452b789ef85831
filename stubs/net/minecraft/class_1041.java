// Stand-in for Minecraft's window, for building and running QuadaVik off the game.
package net.minecraft;

/** Its scaled size: a 1920x1080 window at GUI scale 2. */
public final class class_1041 {
    /**
     * Fixed fields set by tests, not computed from the framebuffer and GUI scale.
     */
    public int scaledWidth = 960;
    public int scaledHeight = 540;

    public int method_4486() {
        return scaledWidth;
    }
}
