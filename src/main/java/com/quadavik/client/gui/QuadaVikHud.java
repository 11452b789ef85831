package com.quadavik.client.gui;

import com.quadavik.client.audio.QuadaVikEngine;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Small "Now Playing" HUD panel rendered in the top-right corner of the game HUD.
 * It shows the currently playing track name and a play/pause/stop glyph, only
 * when there is an active track.
 */
@Environment(EnvType.CLIENT)
public final class QuadaVikHud {

    private static final int WIDTH = 170;
    private static final int HEIGHT = 34;
    private static final int MARGIN = 6;

    private QuadaVikHud() {}

    public static void render(class_332 ctx) {
        QuadaVikEngine engine = QuadaVikEngine.get();
        if (!engine.isShowNowPlayingHud()) return;
        if (engine.getState() == QuadaVikEngine.State.STOPPED || engine.getCurrentTrack() == null) return;
        // Don't double up when the full player GUI is open.
        class_310 client = class_310.method_1551();
        if (client.field_1755 instanceof QuadaVikScreen) return;

        // Anchored to the scaled window width so the panel hugs the right edge at any GUI scale;
        // with a width of 480 it starts at x = 304.
        int x = client.method_22683().method_4486() - WIDTH - MARGIN;
        int y = MARGIN;

        UiRenderer.panel(ctx, x, y, WIDTH, HEIGHT);

        var track = engine.getCurrentTrack();
        // STOPPED cannot reach here because of the early return above, but the switch must still
        // cover it to be exhaustive.
        String stateGlyph = switch (engine.getState()) {
            case PLAYING -> "▶";
            case PAUSED -> "⏸";
            case STOPPED -> "■";
        };
        UiRenderer.textSecondary(ctx, client.field_1772, stateGlyph + (engine.isLooping() ? "  LOOP" : ""), x + 8, y + 6);

        String name = track.getDisplayName();
        // Names wider than the inner area (170 - 16 = 154) are cut to 150 so the appended dots
        // still fit inside the panel.
        if (client.field_1772.method_1727(name) > WIDTH - 16) {
            name = client.field_1772.method_27523(name, WIDTH - 20) + "...";
        }
        // 9 is the font's line height
        UiRenderer.textPrimary(ctx, client.field_1772, name, x + 8, y + 6 + 9 + 2);
    }
}
