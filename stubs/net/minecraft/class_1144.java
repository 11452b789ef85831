// Stand-in for Minecraft's sound manager, for building and running QuadaVik off the game.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Keeps the set of sounds now playing; no audio is made. */
public final class class_1144 {
    private final Set<class_1113> playing = new LinkedHashSet<>();

    public void method_4873(class_1113 sound) {
        playing.add(sound);
    }

    public void method_4870(class_1113 sound) {
        playing.remove(sound);
    }

    public boolean method_4877(class_1113 sound) {
        return playing.contains(sound);
    }

    /** The game's side: the sounds now playing. */
    public List<class_1113> playing() {
        return List.copyOf(playing);
    }

    /** The game's side: the audio of every playing sound runs out. */
    public void runOut() {
        playing.clear();
    }
}
