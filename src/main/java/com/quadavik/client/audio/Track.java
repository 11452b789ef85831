package com.quadavik.client.audio;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

/**
 * Represents a single track available in the disc player. Holds a stable id,
 * a user-facing display name, a category, and a reference to the Minecraft
 * sound event it plays, resolved from the sound event registry.
 */
@Environment(EnvType.CLIENT)
public final class Track {

    /**
     * Grouping used by TrackCatalog.byCategory; displayName is the heading label for the group.
     */
    @Environment(EnvType.CLIENT)
    public enum Category {
        DISC("Music Discs"),
        OVERWORLD("Overworld Ambient"),
        NETHER("Nether Ambient"),
        END("End / Credits"),
        UNDERWATER("Underwater Ambient"),
        MENU("Menu / Creative");

        public final String displayName;

        Category(String displayName) {
            this.displayName = displayName;
        }
    }

    private final String id;
    private final String displayName;
    private final class_2960 soundId;
    private final Category category;

    public Track(String id, String displayName, String soundPath, Category category) {
        this.id = id;
        this.displayName = displayName;
        // Sounds are always looked up in the "minecraft" namespace.
        this.soundId = class_2960.method_60655("minecraft", soundPath);
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Category getCategory() {
        return category;
    }

    public class_2960 getSoundId() {
        return soundId;
    }

    /**
     * Looks the sound up again on every call and returns null when the id isn't registered; play()
     * and startInstance() both depend on that null check.
     */
    public class_3414 resolveSoundEvent() {
        class_5321<class_3414> key = class_5321.method_29179(class_7923.field_41172.method_46765(), soundId);
        return class_7923.field_41172.method_29107(key);
    }

    /** Returns true if this track's sound is currently available in the registry. */
    public boolean isAvailable() {
        // Resolves against the registry on every call, so the result depends on the game's
        // registry at the time of the call.
        return resolveSoundEvent() != null;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
