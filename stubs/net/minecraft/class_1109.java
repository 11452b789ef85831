// Stand-in for Minecraft's positioned sound instance, for building and running QuadaVik off the game.
package net.minecraft;

public class class_1109 extends class_1102 {
    private class_1109(class_3414 sound) {
        super(sound, class_3419.field_15253, class_5819.method_43047());
    }

    public static class_1109 method_4759(class_3414 sound) {
        return new class_1109(sound);
    }
}
