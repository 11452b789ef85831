/*
 * Each test drives the mod as a player would. Game.start resets the engine, screen, options and
 * window width. Each input line then goes through GameExample.step, which handles the event, runs
 * one tick and draws one frame. The assertions read that frame's recorded texts, the sound
 * manager's playing set and the engine's state. A key press with no screen open is only counted on
 * its binding and is acted on in the tick that follows, so a press and its result share one step.
 */
package com.quadavik.client;

import static com.quadavik.client.Game.CLIENT;
import static com.quadavik.client.Game.ENGINE;
import static com.quadavik.client.Game.click;
import static com.quadavik.client.Game.find;
import static com.quadavik.client.Game.row;
import static com.quadavik.client.Game.sound;
import static com.quadavik.client.Game.step;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quadavik.client.audio.QuadaVikEngine;
import com.quadavik.client.audio.Track;
import com.quadavik.client.audio.TrackCatalog;
import com.quadavik.client.gui.QuadaVikScreen;
import com.quadavik.client.gui.UiRenderer;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** One test a job of ../shared/JOBS.md, through the mod as the game joins it. */
class JobsTest {

    @BeforeEach
    void start() throws Exception {
        Game.start();
    }

    @Test
    void startRegistersTheOpenKey() {
        // get throws when no binding carries that key, so a missing registration fails here.
        class_304 key = CLIENT.keyBindings.stream().filter(k -> k.translationKey.equals("key.quadavik.open")).findFirst().get();
        assertEquals(GLFW.GLFW_KEY_P, key.code);
        assertEquals("quadavik:quadavik", key.category.id().toString());
    }

    @Test
    void pOpensTheDiscPlayerAndEscapeClosesIt() {
        // This press and the one in step each add one to the binding's count.
        CLIENT.keyPress(GLFW.GLFW_KEY_P);
        step("P");
        assertInstanceOf(QuadaVikScreen.class, CLIENT.field_1755);
        // Both presses were drained in that tick, so none reopens the screen after Escape.
        step("Escape");
        assertNull(CLIENT.field_1755);
        step("P");
        var screen = CLIENT.field_1755;
        int worldTicks = CLIENT.worldTicks;
        // A zero scroll only runs a tick and a frame; the world count grows only while the open
        // screen reports itself as not pausing.
        step("wheel 0 0 0");
        assertSame(screen, CLIENT.field_1755);
        assertEquals(worldTicks + 1, CLIENT.worldTicks, "the game keeps ticking");
        step("Escape");
        class_437 other = new class_437(class_2561.method_43470("Other")) {};
        // Counted now, with no screen open; the press in step below is not counted, since a screen
        // is open by then.
        CLIENT.keyPress(GLFW.GLFW_KEY_P);
        CLIENT.method_1507(other);
        step("P");
        assertSame(other, CLIENT.field_1755, "a press is ignored while another screen is open");
    }

    @Test
    void browseFiltersByTabAndGreysTracksWithoutSound() {
        class_332 frame = step("P");
        assertNotNull(find(frame, "DISC PLAYER"));
        assertNotNull(find(frame, "70 tracks available"));
        // Game.start registered Cat's sound event and not Blocks', which decides the colour.
        assertEquals(UiRenderer.TEXT_PRIMARY, find(frame, "Cat").color());
        assertEquals(UiRenderer.TEXT_SECONDARY, find(frame, "Blocks").color());
        frame = click("Nether Ambient");
        assertEquals("So Below", row(frame, 0));
        assertNull(find(frame, "Cat"));
        frame = click("All");
        assertEquals("13", row(frame, 0));
    }

    @Test
    void wheelScrollsOneRowPerEvent() {
        step("P");
        // One event of amount -3 moves the list by a single row, not three.
        assertEquals("Blocks", row(step("wheel 100 200 -3"), 1));
    }

    @Test
    void clickOnARowPlaysIt() {
        step("P");
        class_332 frame = click("Cat");
        assertEquals("minecraft:music_disc.cat", sound().soundId().toString());
        // Game.start sets the engine's volume to 1.
        assertEquals(1f, sound().volume());
        assertEquals("Cat", Game.under(frame, "NOW PLAYING"));
        assertNotNull(find(frame, "Playing"));
    }

    @Test
    void controlsActOnTheCurrentTrack() {
        step("P");
        click("Cat");
        click("Pause");
        assertEquals(QuadaVikEngine.State.PAUSED, ENGINE.getState());
        assertNull(sound());
        click("Play");
        assertNotNull(sound());
        var before = sound();
        click("Restart");
        // Restart must hand the manager a new sound instance.
        assertTrue(sound() != before && ENGINE.getState() == QuadaVikEngine.State.PLAYING);
        click("Stop");
        assertNull(ENGINE.getCurrentTrack());
        assertNull(sound());
        click("Restart");
        assertNull(sound(), "no track, so Restart does nothing");
    }

    @Test
    void endOfTrackStopsAndKeepsTheTrack() throws InterruptedException {
        step("P");
        click("Cat");
        // The sleep and the pause and play give the track banked elapsed time, so the zero checked
        // below shows a reset.
        Thread.sleep(5);
        click("Pause");
        click("Play");
        // end empties the manager's playing set, as audio running out would.
        class_332 frame = step("end");
        assertNotNull(find(frame, "Stopped"));
        assertEquals("Cat", Game.under(frame, "NOW PLAYING"));
        assertEquals(0, ENGINE.getElapsedMillis());
    }

    @Test
    void sliderClickSetsTheVolume() {
        step("P");
        click("Cat");
        // A point 85 right of the label's start lands half-way along the slider.
        class_332 frame = step("click " + Game.below("VOLUME", 85));
        assertNotNull(find(frame, "VOLUME  50%"));
        assertEquals(0.5f, sound().volume());
    }

    @Test
    void hudShowsWhatPlaysWithTheScreenClosed() {
        step("P");
        // One right of the label and 14 below it hits the SHOW PLAYING toggle, turning on the
        // panel that Game.start turned off.
        step("click " + Game.below("SHOW PLAYING", 1));
        click("Cat");
        class_332 frame = step("Escape");
        // The panel hugs the right edge: 960 - 170 - 6, plus the 8 pixel inset.
        assertEquals(792, find(frame, "▶").x());
        assertEquals(792, find(frame, "Cat").x());
    }

    @Test
    void catalogAndEngineCalls() throws InterruptedException {
        assertEquals(70, TrackCatalog.all().size());
        Track cat = TrackCatalog.byId("disc_cat");
        assertEquals(Track.Category.DISC, cat.getCategory());
        ENGINE.play(cat);
        Thread.sleep(5);
        assertTrue(ENGINE.getElapsedMillis() > 0);
    }
}
