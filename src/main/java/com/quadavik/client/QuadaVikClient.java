/*
 * Registers a key binding on GLFW key P and two client callbacks. At the end of each client tick,
 * the shared QuadaVikEngine is ticked first and queued key presses are then turned into a
 * QuadaVikScreen. Each HUD render draws QuadaVikHud. The static openPlayerKey is assigned before
 * either callback is registered, so the tick callback always finds it set.
 */
package com.quadavik.client;

import com.quadavik.client.audio.QuadaVikEngine;
import com.quadavik.client.gui.QuadaVikHud;
import com.quadavik.client.gui.QuadaVikScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class QuadaVikClient implements ClientModInitializer {

    private static final class_304.class_11900 QUADAVIK_CATEGORY = class_304.class_11900.method_74698(
            class_2960.method_60655("quadavik", "quadavik"));

    private static class_304 openPlayerKey;

    @Override
    public void onInitializeClient() {
        openPlayerKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quadavik.open",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_P,
                QUADAVIK_CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            QuadaVikEngine.get().tick();

            // Each pass consumes one result of method_1436, so this loop drains every pending
            // press in a single tick. Presses are dropped while client.field_1755 is non-null.
            while (openPlayerKey.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new QuadaVikScreen());
                }
            }
        });

        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            class_310 client = class_310.method_1551();
            // HUD drawing is skipped entirely whenever field_1842 is set.
            if (client.field_1690.field_1842) return;
            QuadaVikHud.render(drawContext);
        });
    }
}
