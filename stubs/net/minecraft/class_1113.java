// Stand-in for Minecraft's sound instance, for building and running QuadaVik off the game.
package net.minecraft;

public interface class_1113 {
    /** The game's side: which sound plays. */
    class_2960 soundId();

    /** The game's side: how loud it plays. */
    float volume();

    enum class_1114 {
        field_5478
    }
}
