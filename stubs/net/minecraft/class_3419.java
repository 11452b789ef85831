// Stand-in for Minecraft's sound category, for building and running QuadaVik off the game.
package net.minecraft;

public enum class_3419 {
    /**
     * Only one constant here, while the game's categories include master, music and records.
     */
    field_15253
}
