// Stand-in for Minecraft's game options, for building and running QuadaVik off the game.
package net.minecraft;

public final class class_315 {
    /** Hide the HUD (F1). */
    public boolean field_1842;
}
