// Stand-in for Minecraft's screen, for building and running QuadaVik off the game.
package net.minecraft;

/** Set up by the client when opened; its input handlers report not handled. */
public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    /**
     * The title is dropped here; the game's screen keeps it.
     */
    protected class_437(class_2561 title) {}

    protected void method_25426() {}

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}

    /**
     * Unlike the game, no child widgets get the click.
     */
    public boolean method_25402(class_11909 click, boolean doubled) {
        return false;
    }

    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25406(class_11909 click) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25421() {
        return true;
    }

    public boolean method_25422() {
        return true;
    }
}
