/*
 * Static helpers that build each element from filled rectangles. A panel is a fill plus a
 * one-pixel outline; buttons, toggles and the slider are panels coloured by hover and state, with
 * centred text or a handle on top. Centring uses the font's measured text width and a line height
 * of 9. isHovered supplies the half-open hit test used both for hover colours and for click
 * handling.
 */
package com.quadavik.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Lightweight UI drawing helpers for a flat, panel-based look.
 */
@Environment(EnvType.CLIENT)
public final class UiRenderer {

    // ARGB colors
    public static final int PANEL_FILL = 0xE0121218;
    /**
     * Fill colours carry alpha 0xE0 and stay slightly see-through; borders, accent and text use
     * alpha 0xFF.
     */
    public static final int PANEL_BORDER = 0xFF3A3A48;
    public static final int ACCENT = 0xFF5C6BC0;
    public static final int TEXT_PRIMARY = 0xFFFFFFFF;
    public static final int TEXT_SECONDARY = 0xFF9A9AA8;
    public static final int BUTTON_FILL = 0xE01C1C26;
    public static final int BUTTON_FILL_HOVER = 0xE0262632;
    public static final int TOGGLE_ON_FILL = 0xE02A2E44;
    public static final int TOGGLE_OFF_FILL = 0xE01C1C26;

    private UiRenderer() {}

    public static void panel(class_332 ctx, int x, int y, int width, int height) {
        panel(ctx, x, y, width, height, PANEL_FILL, PANEL_BORDER);
    }

    /**
     * The fill is drawn first and the outline over its edge pixels, so the border lies inside the
     * given width and height rather than around them.
     */
    public static void panel(class_332 ctx, int x, int y, int width, int height, int fill, int border) {
        ctx.method_25294(x, y, x + width, y + height, fill);
        strokeRect(ctx, x, y, width, height, border);
    }

    /**
     * Draws four one-pixel strips along the inside edges, painting the corners twice. With height
     * 1, as for the separators, the top and bottom strips land on the same row and form a single
     * line.
     */
    public static void strokeRect(class_332 ctx, int x, int y, int width, int height, int color) {
        ctx.method_25294(x, y, x + width, y + 1, color);
        ctx.method_25294(x, y + height - 1, x + width, y + height, color);
        ctx.method_25294(x, y, x + 1, y + height, color);
        ctx.method_25294(x + width - 1, y, x + width, y + height, color);
    }

    public static void button(class_332 ctx, int x, int y, int width, int height, boolean hovered) {
        int fill = hovered ? BUTTON_FILL_HOVER : BUTTON_FILL;
        int border = hovered ? ACCENT : PANEL_BORDER;
        panel(ctx, x, y, width, height, fill, border);
    }

    /**
     * A disabled button ignores hover and keeps the plain fill and border.
     */
    public static void button(class_332 ctx, int x, int y, int width, int height, boolean hovered, boolean enabled) {
        if (!enabled) {
            panel(ctx, x, y, width, height, BUTTON_FILL, PANEL_BORDER);
            return;
        }
        button(ctx, x, y, width, height, hovered);
    }

    public static void labeledButton(class_332 ctx, class_327 tr, String label,
                                     int x, int y, int width, int height, boolean hovered, boolean enabled) {
        button(ctx, x, y, width, height, hovered, enabled);
        int color = enabled ? TEXT_PRIMARY : TEXT_SECONDARY;
        int textWidth = tr.method_1727(label);
        // Centres the label: a 30 px label in a 51 x 20 button starts 10 px right of and 5 px
        // below the corner.
        int tx = x + (width - textWidth) / 2;
        // 9 is the font's line height
        int ty = y + (height - 9) / 2;
        ctx.method_27535(tr, class_2561.method_43470(label), tx, ty, color);
    }

    /** A boolean on/off toggle with an ON/OFF label. */
    public static void toggle(class_332 ctx, class_327 tr,
                              int x, int y, int width, int height, boolean on, boolean hovered) {
        int fill = on ? TOGGLE_ON_FILL : TOGGLE_OFF_FILL;
        // The border is the accent colour when hovered or on, so hovering a toggle that is already
        // on leaves its border unchanged.
        int border = hovered ? ACCENT : (on ? ACCENT : PANEL_BORDER);
        panel(ctx, x, y, width, height, fill, border);
        String label = on ? "ON" : "OFF";
        int color = on ? TEXT_PRIMARY : TEXT_SECONDARY;
        int textWidth = tr.method_1727(label);
        int tx = x + (width - textWidth) / 2;
        int ty = y + (height - 9) / 2;
        ctx.method_27535(tr, class_2561.method_43470(label), tx, ty, color);
    }

    /** A horizontal slider, where progress is 0..1. */
    public static void slider(class_332 ctx, int x, int y, int width, int height,
                              float progress, boolean hovered) {
        panel(ctx, x, y, width, height, BUTTON_FILL, PANEL_BORDER);
        // Fill length in pixels after clamping progress: 0.5 on a 170 px slider gives 85.
        int filledWidth = Math.round(width * clamp01(progress));
        // The fill is inset 1 px on each side, so below 3 px it would have zero or negative width,
        // and it is skipped.
        if (filledWidth > 2) {
            ctx.method_25294(x + 1, y + 1, x + filledWidth - 1, y + height - 1, hovered ? ACCENT : PANEL_BORDER);
        }
        int handleWidth = 4;
        // The handle is centred on the end of the fill and kept inside the slider: progress 0 puts
        // it at x, and progress 1 on a 170 px slider puts it at x + 166.
        int handleX = x + Math.max(0, Math.min(width - handleWidth, filledWidth - handleWidth / 2));
        int handleColor = hovered ? ACCENT : TEXT_PRIMARY;
        ctx.method_25294(handleX, y, handleX + handleWidth, y + height, handleColor);
    }

    private static float clamp01(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    public static void textPrimary(class_332 ctx, class_327 tr, String text, int x, int y) {
        ctx.method_27535(tr, class_2561.method_43470(text), x, y, TEXT_PRIMARY);
    }

    public static void textSecondary(class_332 ctx, class_327 tr, String text, int x, int y) {
        ctx.method_27535(tr, class_2561.method_43470(text), x, y, TEXT_SECONDARY);
    }

    public static void textPrimary(class_332 ctx, class_327 tr, class_2561 text, int x, int y) {
        ctx.method_27535(tr, text, x, y, TEXT_PRIMARY);
    }

    public static void textSecondary(class_332 ctx, class_327 tr, class_2561 text, int x, int y) {
        ctx.method_27535(tr, text, x, y, TEXT_SECONDARY);
    }

    /** Returns true if mouse is over the rectangle. */
    public static boolean isHovered(int mouseX, int mouseY, int x, int y, int width, int height) {
        // Right and bottom edges are exclusive, so two touching rectangles never both match, and a
        // zero or negative width or height never matches.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
