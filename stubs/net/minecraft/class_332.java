// Stand-in for Minecraft's draw context, for building and running QuadaVik off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Records the texts drawn in one frame; fills and scissor only accept the call. */
public final class class_332 {
    public record Drawn(String text, int x, int y, int color) {}

    public final List<Drawn> texts = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {}

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        texts.add(new Drawn(text.string(), x, y, color));
    }

    public void method_44379(int x1, int y1, int x2, int y2) {}

    public void method_44380() {}
}
