// Stand-in for Minecraft's base sound instance, for building and running QuadaVik off the game.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    private final class_3414 sound;
    protected float field_5442 = 1.0f;
    protected float field_5441 = 1.0f;
    protected boolean field_5446;
    protected class_1113.class_1114 field_5440;
    protected boolean field_18936;
    protected double field_5439;
    protected double field_5450;
    protected double field_5449;

    /**
     * Category and random are dropped, unlike the game's class, which keeps both.
     */
    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) {
        this.sound = sound;
    }

    @Override
    public class_2960 soundId() {
        return sound.id();
    }

    @Override
    public float volume() {
        return field_5442;
    }
}
