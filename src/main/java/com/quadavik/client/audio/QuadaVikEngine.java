package com.quadavik.client.audio;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

/**
 * Singleton audio engine for the Disc Player. Manages a single in-game
 * sound instance played through the client's sound manager, so every
 * track in the catalog plays through the same pipeline.
 *
 * Volume is applied by stopping and restarting the sound instance at the new
 * level.
 *
 * End of track: {@link #tick()} polls the sound manager each client tick.
 * When a track finishes (the sound is no longer playing and the engine is in
 * the PLAYING state), it either restarts (loop) or stops and resets progress.
 */
@Environment(EnvType.CLIENT)
public class QuadaVikEngine {

    @Environment(EnvType.CLIENT)
    public enum State {
        STOPPED,
        PLAYING,
        PAUSED
    }

    /**
     * One engine per client, created eagerly; the tick handler and screens all share this
     * instance.
     */
    private static final QuadaVikEngine INSTANCE = new QuadaVikEngine();

    public static QuadaVikEngine get() {
        return INSTANCE;
    }

    // Playback state
    private Track currentTrack;
    private State state = State.STOPPED;
    private boolean looping = false;
    private float volume = 1.0f; // 0.0–1.0

    // In-game sound instance
    private class_1113 activeInstance;
    private boolean showNowPlayingHud = false;

    // Elapsed-time tracking (wall-clock millis)
    private long startTimeMillis = -1L;
    private long pausedElapsedMillis = 0L;

    private QuadaVikEngine() {}

    // --- Public API ---

    public void play(Track track) {
        // Tracks whose sound event is missing from the registry are ignored and leave the current
        // playback untouched.
        if (track == null || !track.isAvailable()) return;

        stopInternal();

        this.currentTrack = track;
        startInstance();
        this.state = State.PLAYING;
        this.startTimeMillis = System.currentTimeMillis();
        this.pausedElapsedMillis = 0L;
    }

    /** Pause playback. Cannot be resumed exactly — in-game sounds have no seek. */
    public void pause() {
        if (state != State.PLAYING || currentTrack == null) return;

        // Banks the time played since the last start, so repeated pause/resume cycles add up.
        pausedElapsedMillis += System.currentTimeMillis() - startTimeMillis;
        stopSoundOnly();
        state = State.PAUSED;
    }

    /** Resume with a fresh play from the current volume (no position seek). */
    public void resume() {
        if (state != State.PAUSED || currentTrack == null) return;

        // The sound starts again from its beginning; only the elapsed counter carries over the
        // earlier play time.
        startInstance();
        startTimeMillis = System.currentTimeMillis();
        state = State.PLAYING;
    }

    /** Restart the current track from the beginning. */
    public void restart() {
        if (currentTrack == null) return;
        stopSoundOnly();
        startInstance();
        startTimeMillis = System.currentTimeMillis();
        pausedElapsedMillis = 0;
        state = State.PLAYING;
    }

    public void stop() {
        stopInternal();
        state = State.STOPPED;
        currentTrack = null;
        pausedElapsedMillis = 0;
        startTimeMillis = -1L;
    }

    public void togglePlayPause() {
        if (state == State.PLAYING) pause();
        else if (state == State.PAUSED) resume();
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void toggleLooping() {
        looping = !looping;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        // Clamped to 0..1, so 1.7 becomes 1.0 and -0.2 becomes 0.0.
        this.volume = Math.max(0f, Math.min(1f, volume));
        // Restart the sound at the new volume if currently playing
        if (state == State.PLAYING && currentTrack != null) {
            // Example: 5000 ms banked plus 3000 ms since start gives 8000; startTimeMillis is then
            // set to now minus 3000, so the elapsed counter keeps reading 8000.
            long elapsedSnapshot = pausedElapsedMillis + (System.currentTimeMillis() - startTimeMillis);
            stopSoundOnly();
            startInstance();
            // The sound restarts from the beginning; only the elapsed counter is kept
            startTimeMillis = System.currentTimeMillis() - (elapsedSnapshot - pausedElapsedMillis);
        }
    }

    public boolean isShowNowPlayingHud() {
        return showNowPlayingHud;
    }

    public void setShowNowPlayingHud(boolean show) {
        this.showNowPlayingHud = show;
    }

    public void toggleShowNowPlayingHud() {
        this.showNowPlayingHud = !showNowPlayingHud;
    }

    /** Called every client tick to check if a track has finished playing. */
    public void tick() {
        // Only a playing engine with a live instance is polled; a paused or stopped engine never
        // ends on its own.
        if (state != State.PLAYING || currentTrack == null || activeInstance == null) return;

        class_310 client = class_310.method_1551();
        // Any stop not made through this engine, including a sound that never started, is treated
        // as the end of the track.
        boolean stillPlaying = client.method_1483().method_4877(activeInstance);
        if (!stillPlaying) {
            if (looping) {
                restart();
            } else {
                // End of track — reset progress; the current track stays selected.
                state = State.STOPPED;
                pausedElapsedMillis = 0;
                startTimeMillis = -1L;
            }
        }
    }

    public Track getCurrentTrack() {
        return currentTrack;
    }

    public State getState() {
        return state;
    }

    /** Elapsed wall-clock time since play() was called (approximate, not accurate for seek). */
    public long getElapsedMillis() {
        if (state == State.PLAYING) {
            return pausedElapsedMillis + (System.currentTimeMillis() - startTimeMillis);
        }
        // When paused or stopped this returns the banked time, which is 0 after stop() or after
        // the end of a track.
        return pausedElapsedMillis;
    }

    // --- Internal ---

    private void startInstance() {
        // If the sound event can't be resolved, activeInstance stays null and tick() never reports
        // an end for this play.
        if (currentTrack == null) return;
        class_3414 event = currentTrack.resolveSoundEvent();
        if (event == null) return;

        activeInstance = new ScaledSoundInstance(event, class_3419.field_15253, volume);
        class_310.method_1551().method_1483().method_4873(activeInstance);
    }

    /**
     * Stops the sound without clearing currentTrack or state — used for pause,
     * restart, and volume-change restarts.
     */
    private void stopSoundOnly() {
        if (activeInstance != null) {
            class_310.method_1551().method_1483().method_4870(activeInstance);
            activeInstance = null;
        }
    }

    /**
     * Stops the sound but leaves state and currentTrack unchanged; play() sets both itself right
     * after calling this.
     */
    private void stopInternal() {
        stopSoundOnly();
    }
}
