// Stand-in for Minecraft's mouse click, for building and running QuadaVik off the game.
package net.minecraft;

/** Cursor x, cursor y and the button. */
public record class_11909(double comp_4798, double comp_4799, int method_74245) {
}
