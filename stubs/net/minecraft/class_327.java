// Stand-in for Minecraft's text renderer, for building and running QuadaVik off the game.
package net.minecraft;

/** Measures every character at the same advance. */
public final class class_327 {
    /**
     * The game measures each glyph by its own width.
     */
    private static final int ADVANCE = 6;

    public int method_1727(String text) {
        return text.length() * ADVANCE;
    }

    /** The longest start of the text that fits the width. */
    public String method_27523(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / ADVANCE));
    }
}
