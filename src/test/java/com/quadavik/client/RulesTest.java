/*
 * Before each test the game is reset and P opens the Disc Player with nothing playing. The tests
 * cover the branches the jobs rest on: tracks with no registered sound event, looping, slider
 * clamping and drag state, banked elapsed time, tabs that do not fit, scroll limits, when the HUD
 * panel hides and how it cuts names, and catalog lookups.
 */
package com.quadavik.client;

import static com.quadavik.client.Game.CLIENT;
import static com.quadavik.client.Game.ENGINE;
import static com.quadavik.client.Game.below;
import static com.quadavik.client.Game.click;
import static com.quadavik.client.Game.find;
import static com.quadavik.client.Game.row;
import static com.quadavik.client.Game.sound;
import static com.quadavik.client.Game.step;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quadavik.client.audio.Track;
import com.quadavik.client.audio.TrackCatalog;

import net.minecraft.class_332;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on, their branches and edge cases. */
class RulesTest {

    @BeforeEach
    void start() throws Exception {
        Game.start();
        step("P");
    }

    @Test
    void clickOnATrackWithoutSoundLeavesPlaybackUntouched() {
        click("Cat");
        var playing = sound();
        // Blocks has no registered sound event, so clicking it neither replaces the Cat sound nor
        // changes what shows as playing.
        class_332 frame = click("Blocks");
        assertSame(playing, sound());
        assertEquals("Cat", Game.under(frame, "NOW PLAYING"));
        ENGINE.play(TrackCatalog.byId("disc_blocks"));
        assertSame(playing, sound());
    }

    @Test
    void endOfTrackWithLoopOnRestartsIt() {
        click("Cat");
        assertNotNull(find(step("click " + below("LOOP TRACK", 1)), "ON"));
        var ended = sound();
        // With looping on, the audio running out makes the next tick start the track again as a
        // new sound instance.
        class_332 frame = step("end");
        assertNotNull(find(frame, "Playing"));
        assertNotSame(ended, sound());
        assertEquals("minecraft:music_disc.cat", sound().soundId().toString());
    }

    @Test
    void volumeDragIsClampedRestartsTheSoundAndKeepsElapsedTime() throws InterruptedException {
        click("Cat");
        // The sleep gives Cat some elapsed time to compare against after the volume changes.
        Thread.sleep(20);
        long elapsed = ENGINE.getElapsedMillis();
        String slider = below("VOLUME", 85);
        step("click " + slider);
        // Dragging 500 past either end is clamped to 100% or 0%.
        assertNotNull(find(step("drag " + below("VOLUME", 500)), "VOLUME  100%"));
        var loud = sound();
        assertNotNull(find(step("drag " + below("VOLUME", -500)), "VOLUME  0%"));
        // Each volume change replaces the playing sound with a new instance.
        assertNotSame(loud, sound());
        assertEquals(0f, sound().volume());
        assertTrue(ENGINE.getElapsedMillis() >= elapsed, "elapsed time kept across volume changes");
        step("release " + slider);
        // After release, the same point that gave 50% on a click leaves the volume at 0%.
        assertNotNull(find(step("drag " + slider), "VOLUME  0%"), "a drag after release sets nothing");
    }

    @Test
    void elapsedTimeIsBankedAcrossPauseAndResumeAndResetByStop() throws InterruptedException {
        ENGINE.play(TrackCatalog.byId("disc_cat"));
        Thread.sleep(50);
        ENGINE.pause();
        long firstPlay = ENGINE.getElapsedMillis();
        Thread.sleep(10);
        assertEquals(firstPlay, ENGINE.getElapsedMillis(), "paused time does not count");
        ENGINE.resume();
        Thread.sleep(5);
        ENGINE.pause();
        assertTrue(ENGINE.getElapsedMillis() > firstPlay);
        ENGINE.stop();
        assertEquals(0, ENGINE.getElapsedMillis());
    }

    @Test
    void tabsThatDoNotFitANarrowWindowAreNeitherDrawnNorClickable() throws Exception {
        // Game.start closes the screen the set-up opened, so P opens it anew; a screen's size is
        // read from the window only when it is opened.
        Game.start();
        CLIENT.method_22683().scaledWidth = 640;
        class_332 frame = step("P");
        assertNotNull(find(frame, "Underwater Ambient"));
        assertNull(find(frame, "Menu / Creative"));
        // Where the last tab would start: 608, on the tab row.
        assertEquals("13", row(step("click 620 60"), 0));
    }

    @Test
    void wheelIsHeldBetweenTheFirstRowAndTheLastFullPage() {
        click("Overworld Ambient");
        // Scrolling up at the first row is held there.
        assertEquals("Minecraft (Game Menu Classic)", row(step("wheel 100 200 1"), 0));
        // Seven downward events, though only five move the list; the rest are held at the last
        // page.
        for (int i = 0; i < 7; i++) step("wheel 100 200 -1");
        // 31 tracks in 26 full rows: the last page starts at the sixth.
        assertEquals("Crescent Dunes", row(CLIENT.frame(), 0));
        assertEquals("Comforting Memories", row(step("wheel 100 200 1"), 0));
    }

    @Test
    void hudHidesAndCutsLongNames() {
        step("click " + below("SHOW PLAYING", 1));
        class_332 frame = click("Minecraft (Game Menu Classic)");
        assertNull(find(frame, "▶"), "hidden while the Disc Player is open");
        step("click " + below("LOOP TRACK", 1));
        frame = step("Escape");
        // With loop on, the icon's text gains LOOP.
        assertNotNull(find(frame, "▶  LOOP"));
        // Names too wide for the panel are cut and end in three dots.
        assertNotNull(find(frame, "Minecraft (Game Menu Clas..."));
        assertNull(find(step("F1"), "▶  LOOP"), "hidden by the hide-HUD option");
        // A second F1 clears the hide-HUD option again, leaving only the stop to hide the panel.
        step("F1");
        ENGINE.stop();
        assertTrue(CLIENT.frame().texts.isEmpty(), "hidden when stopped");
    }

    @Test
    void catalogLookups() {
        assertNull(TrackCatalog.byId("no_such_track"));
        // Order counts here, since list equality compares by position.
        assertEquals(TrackCatalog.all().stream().filter(t -> t.getCategory() == Track.Category.MENU).toList(),
                TrackCatalog.byCategory(Track.Category.MENU));
    }
}
