// Example start: plays the loader's and the game's part on the stand-ins in stubs/, so the mod can be
// driven from standard input. Not part of the mod's jar.
package com.quadavik.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1113;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import org.lwjgl.glfw.GLFW;

/**
 * Arguments: sound event paths in the minecraft namespace to register, such as music_disc.cat.
 * Input, one event a line: P, Escape, F1, click X Y, drag X Y, release X Y, wheel X Y AMOUNT, end.
 * After each line one tick and one frame run, and the frame's texts are printed.
 */
public final class GameExample {
    private GameExample() {}

    public static void main(String[] args) throws Exception {
        startMod(args);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // readLine gives null at the end of input, which ends the run.
        for (String line; (line = input.readLine()) != null; ) {
            // A blank line would split into one empty word and be reported as unknown input, so it
            // is passed over without a tick.
            if (line.isBlank()) continue;
            class_332 frame;
            // handle throws before the tick, so a skipped line runs no tick and draws no frame. A
            // number that does not parse throws NumberFormatException, which is an
            // IllegalArgumentException, so that line is skipped too.
            try {
                frame = step(line);
            } catch (IllegalArgumentException e) {
                System.out.println("skipped \"" + line + "\": " + e.getMessage());
                continue;
            }
            System.out.println("== " + line.trim() + " ==");
            for (class_332.Drawn text : frame.texts) {
                // The mask drops the alpha byte, so 0xFFAABBCC prints as #AABBCC.
                System.out.printf("%4d %4d #%06X %s%n", text.x(), text.y(), text.color() & 0xFFFFFF, text.text());
            }
            for (class_1113 sound : class_310.method_1551().method_1483().playing()) {
                // Volume as a percent: 0.5 prints as 50%.
                System.out.printf("sound: %s at %d%%%n", sound.soundId(), Math.round(sound.volume() * 100));
            }
        }
    }

    /**
     * The loader's part: creates and calls the client entrypoints that fabric.mod.json names. Then
     * the game's: registers the sound events at the given paths.
     */
    public static void startMod(String... soundPaths) throws Exception {
        try (Reader in = new InputStreamReader(GameExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Initializers run in the order listed. Each class needs an accessible no-argument
            // constructor and must implement ClientModInitializer, or this throws.
            for (JsonElement entrypoint : JsonParser.parseReader(in).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            }
        }
        // Sound events are registered only after every initializer has run. Paths not given stay
        // unregistered.
        for (String path : soundPaths) {
            class_2960 id = class_2960.method_60655("minecraft", path);
            class_7923.field_41172.register(id, new class_3414(id));
        }
    }

    /** One input line, then one tick and one frame; returns the frame. */
    public static class_332 step(String line) {
        class_310 client = class_310.method_1551();
        // After trim, splitting on runs of whitespace makes "click  5   7" three words.
        handle(client, line.trim().split("\\s+"));
        client.tick();
        return client.frame();
    }

    private static void handle(class_310 client, String[] words) {
        // Case is ignored, so "P" and "p" both press P.
        switch (words[0].toLowerCase()) {
            case "p" -> client.keyPress(GLFW.GLFW_KEY_P);
            case "escape" -> client.keyPress(GLFW.GLFW_KEY_ESCAPE);
            case "f1" -> client.keyPress(GLFW.GLFW_KEY_F1);
            case "click" -> client.mouseClick(number(words, 1, 2), number(words, 2, 2), 0);
            case "drag" -> client.mouseDrag(number(words, 1, 2), number(words, 2, 2), 0);
            case "release" -> client.mouseRelease(number(words, 1, 2), number(words, 2, 2), 0);
            case "wheel" -> client.mouseScroll(number(words, 1, 3), number(words, 2, 3), number(words, 3, 3));
            // Empties the set of playing sounds, as if their audio had run out. The tick that
            // follows lets the mod see it.
            case "end" -> client.method_1483().runOut();
            default -> throw new IllegalArgumentException("unknown input");
        }
    }

    /** The index-th number of a line that must hold exactly count of them. */
    private static double number(String[] words, int index, int count) {
        // The count is checked first, so "click 5" fails here and never reads past the array.
        // Click needs exactly 3 words.
        if (words.length != count + 1) throw new IllegalArgumentException("takes " + count + " numbers");
        return Double.parseDouble(words[index]);
    }
}
