// Stand-in for Minecraft's client, for building and running QuadaVik off the game. Besides the
// members the mod calls, it plays the game's side of the loop: ticks, frames, keys and the mouse.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import org.lwjgl.glfw.GLFW;

public final class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1144 soundManager = new class_1144();
    private final class_1041 window = new class_1041();
    /** The bindings that key presses are handed to. */
    public final List<class_304> keyBindings = new ArrayList<>();
    /** Ticks the world has run; it stands still while a pausing screen is open. */
    public int worldTicks;
    private double mouseX;
    private double mouseY;

    private class_310() {}

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Opens the screen at the window's scaled size, or closes the open one with null. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.field_22789 = window.scaledWidth;
            screen.field_22790 = window.scaledHeight;
            screen.field_22793 = field_1772;
            screen.method_25426();
        }
    }

    public void tick() {
        if (field_1755 == null || !field_1755.method_25421()) worldTicks++;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Draws the HUD, then the open screen, and returns what was drawn. */
    public class_332 frame() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, 0f);
        if (field_1755 != null) field_1755.method_25394(context, (int) mouseX, (int) mouseY, 0f);
        return context;
    }

    /** With no screen open F1 flips the hide-HUD option and bindings count the press; Escape closes a screen. */
    public void keyPress(int key) {
        if (field_1755 == null) {
            if (key == GLFW.GLFW_KEY_F1) field_1690.field_1842 = !field_1690.field_1842;
            for (class_304 binding : keyBindings) {
                if (binding.code == key) binding.timesPressed++;
            }
        } else if (key == GLFW.GLFW_KEY_ESCAPE && field_1755.method_25422()) {
            method_1507(null);
        }
    }

    public void mouseClick(double x, double y, int button) {
        if (moveTo(x, y)) field_1755.method_25402(new class_11909(x, y, button), false);
    }

    public void mouseDrag(double x, double y, int button) {
        double deltaX = x - mouseX;
        double deltaY = y - mouseY;
        if (moveTo(x, y)) field_1755.method_25403(new class_11909(x, y, button), deltaX, deltaY);
    }

    public void mouseRelease(double x, double y, int button) {
        if (moveTo(x, y)) field_1755.method_25406(new class_11909(x, y, button));
    }

    public void mouseScroll(double x, double y, double amount) {
        if (moveTo(x, y)) field_1755.method_25401(x, y, 0, amount);
    }

    /** Moves the cursor; true when a screen is open to take the event. */
    private boolean moveTo(double x, double y) {
        mouseX = x;
        mouseY = y;
        return field_1755 != null;
    }
}
