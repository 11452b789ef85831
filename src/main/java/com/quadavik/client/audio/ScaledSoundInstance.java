package com.quadavik.client.audio;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1102;
import net.minecraft.class_1113;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * A non-positional, non-repeating sound instance played at the given volume,
 * so the disc player's volume slider applies to the track.
 */
@Environment(EnvType.CLIENT)
public class ScaledSoundInstance extends class_1102 implements class_1113 {

    /**
     * Non-positional, non-repeating sound at the given volume and a fixed pitch of 1.0, so end of
     * track is detected by polling in the engine.
     */
    protected ScaledSoundInstance(class_3414 soundEvent, class_3419 category, float volumeMultiplier) {
        super(soundEvent, category, class_5819.method_43047());
        this.field_5442 = volumeMultiplier;
        this.field_5441 = 1.0f;
        this.field_5446 = false;
        // This attenuation mode with zero coordinates and the relative flag set plays the sound at
        // the listener, at the same loudness wherever the player stands.
        this.field_5440 = class_1113.class_1114.field_5478;
        this.field_18936 = true;
        this.field_5439 = 0;
        this.field_5450 = 0;
        this.field_5449 = 0;
    }
}
