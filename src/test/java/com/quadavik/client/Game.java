package com.quadavik.client;

import com.quadavik.client.audio.QuadaVikEngine;
import com.quadavik.example.GameExample;

import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** The mod started once as the loader starts it, driven by input lines as a player drives it. */
final class Game {
    /**
     * The client and the engine are shared by all tests, hence the reset in start.
     */
    static final class_310 CLIENT = class_310.method_1551();
    static final QuadaVikEngine ENGINE = QuadaVikEngine.get();
    /** The Disc Player's list starts at y 80; row texts sit 3 below a row's top. */
    static final int LIST_TEXT_X = 40;
    static final int FIRST_ROW_TEXT_Y = 83;
    /**
     * The loader's part runs once per test run, because a second startMod would call the
     * entrypoints again.
     */
    private static boolean started;

    private Game() {}

    /** Starts the mod the first time (Cat, 13 and the classic game music registered), then resets what tests change. */
    static void start() throws Exception {
        if (!started) {
            GameExample.startMod("music_disc.cat", "music_disc.13", "music.game");
            started = true;
        }
        // Undoes what tests change, since this state outlives each test.
        ENGINE.stop();
        ENGINE.setLooping(false);
        ENGINE.setVolume(1f);
        ENGINE.setShowNowPlayingHud(false);
        CLIENT.method_1507(null);
        CLIENT.field_1690.field_1842 = false;
        // One test narrows the window, and 960 is the default scaled width.
        CLIENT.method_22683().scaledWidth = 960;
    }

    static class_332 step(String line) {
        return GameExample.step(line);
    }

    /** The first text drawn as given, or null. */
    static class_332.Drawn find(class_332 frame, String text) {
        return frame.texts.stream().filter(t -> t.text().equals(text)).findFirst().orElse(null);
    }

    /** Clicks on a text of the last frame, then runs a tick and a frame. */
    static class_332 click(String text) {
        class_332.Drawn at = find(CLIENT.frame(), text);
        // One pixel in from the text's top-left corner, so the click falls inside it. A text not
        // drawn gives a NullPointerException.
        return step("click " + (at.x() + 1) + " " + (at.y() + 1));
    }

    /** The text drawn in the list's row at the given index from the top. */
    static String row(class_332 frame, int index) {
        // Rows are 16 high, so row 2's text sits at y 115.
        return frame.texts.stream().filter(t -> t.x() == LIST_TEXT_X && t.y() == FIRST_ROW_TEXT_Y + 16 * index)
                .map(class_332.Drawn::text).findFirst().orElse(null);
    }

    /** "x y" of a point dx right of the label that starts so and 14 below its top: on its toggle or slider. */
    static String below(String label, int dx) {
        // Throws NoSuchElementException when no text starts with the label.
        class_332.Drawn at = CLIENT.frame().texts.stream().filter(t -> t.text().startsWith(label)).findFirst().get();
        return (at.x() + dx) + " " + (at.y() + 14);
    }

    /** The first text drawn below the label and in line with it: the value under a label. */
    static String under(class_332 frame, String label) {
        class_332.Drawn at = find(frame, label);
        // Takes the first match in drawing order, not the nearest. Throws when the label or a
        // value below it is missing.
        return frame.texts.stream().filter(t -> t.x() == at.x() && t.y() > at.y()).findFirst().get().text();
    }

    /** The sound now playing, or null. */
    static class_1113 sound() {
        return CLIENT.method_1483().playing().stream().findFirst().orElse(null);
    }
}
