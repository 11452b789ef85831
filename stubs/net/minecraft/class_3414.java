// Stand-in for Minecraft's sound event, for building and running QuadaVik off the game.
package net.minecraft;

public record class_3414(class_2960 id) {
}
