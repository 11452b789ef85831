/*
 * Builds a fixed, ordered list of tracks once, in a static initializer that calls one small helper
 * per category, and offers three lookups over it. all() wraps the same backing list read-only,
 * byCategory copies matching entries into a new list, and byId scans for the first matching id.
 * Entries are added only during class initialization, so contents and order stay fixed afterwards.
 * Each entry only names a sound path, and whether that path resolves is decided later by Track
 * against the registry.
 */
package com.quadavik.client.audio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class TrackCatalog {

    /**
     * No instances: all access goes through the static methods.
     */
    private TrackCatalog() {}

    /**
     * Must be declared above the static block. Static initializers run in source order, so
     * declaring it later would leave it null when the first helper call adds to it.
     */
    private static final List<Track> TRACKS = new ArrayList<>();

    static {
        // --- Music Discs ---
        disc("disc_13", "13", "music_disc.13");
        // The order of these calls is the order all() and byCategory return, so reordering lines
        // here reorders their results.
        disc("disc_cat", "Cat", "music_disc.cat");
        disc("disc_blocks", "Blocks", "music_disc.blocks");
        disc("disc_chirp", "Chirp", "music_disc.chirp");
        disc("disc_far", "Far", "music_disc.far");
        disc("disc_mall", "Mall", "music_disc.mall");
        disc("disc_mellohi", "Mellohi", "music_disc.mellohi");
        disc("disc_stal", "Stal", "music_disc.stal");
        disc("disc_strad", "Strad", "music_disc.strad");
        disc("disc_ward", "Ward", "music_disc.ward");
        disc("disc_11", "11", "music_disc.11");
        disc("disc_wait", "Wait", "music_disc.wait");
        disc("disc_pigstep", "Pigstep", "music_disc.pigstep");
        disc("disc_otherside", "Otherside", "music_disc.otherside");
        disc("disc_5", "5", "music_disc.5");
        disc("disc_relic", "Relic", "music_disc.relic");
        disc("disc_precipice", "Precipice", "music_disc.precipice");
        disc("disc_creator", "Creator", "music_disc.creator");
        disc("disc_creator_music_box", "Creator (Music Box)", "music_disc.creator_music_box");
        disc("disc_lava_chicken", "Lava Chicken", "music_disc.lava_chicken");
        disc("disc_tears", "Tears", "music_disc.tears");

        // --- Overworld Ambient ---
        overworld("game_default", "Minecraft (Game Menu Classic)", "music.game");
        overworld("ow_a_familiar_room", "A Familiar Room", "music.overworld.a_familiar_room");
        overworld("ow_ancestry", "Ancestry", "music.overworld.deep_dark");
        overworld("ow_bromeliad", "Bromeliad", "music.overworld.bromeliad");
        overworld("ow_comforting_memories", "Comforting Memories", "music.overworld.comforting_memories");
        overworld("ow_crescent_dunes", "Crescent Dunes", "music.overworld.crescent_dunes");
        overworld("ow_dry_hands", "Dry Hands", "music.overworld.dry_hands");
        overworld("ow_echo_in_the_wind", "Echo in the Wind", "music.overworld.echo_in_the_wind");
        overworld("ow_haggstrom", "Haggstrom", "music.overworld.haggstrom");
        overworld("ow_infinite_amethyst", "Infinite Amethyst", "music.overworld.infinite_amethyst");
        overworld("ow_key", "Key", "music.overworld.key");
        overworld("ow_labyrinthine", "Labyrinthine", "music.overworld.labyrinthine");
        overworld("ow_left_to_bloom", "Left to Bloom", "music.overworld.left_to_bloom");
        overworld("ow_living_mice", "Living Mice", "music.overworld.living_mice");
        overworld("ow_mice_on_venus", "Mice on Venus", "music.overworld.mice_on_venus");
        overworld("ow_minecraft", "Minecraft", "music.overworld.minecraft");
        overworld("ow_subwoofer_lullaby", "Subwoofer Lullaby", "music.overworld.subwoofer_lullaby");
        overworld("ow_sweden", "Sweden", "music.overworld.sweden");
        overworld("ow_taswell", "Taswell", "music.overworld.taswell");
        overworld("ow_wending", "Wending", "music.overworld.wending");
        overworld("ow_wet_hands", "Wet Hands", "music.overworld.wet_hands");
        overworld("ow_pokopoko", "Pokopoko", "music.overworld.pokopoko");
        overworld("ow_watcher", "Watcher", "music.overworld.watcher");
        overworld("ow_aerie", "Aerie", "music.overworld.aerie");
        overworld("ow_firebugs", "Firebugs", "music.overworld.firebugs");
        // Shares the path music.under_water with uw_axolotl below, so both ids resolve to the same
        // sound event while being listed under two categories.
        overworld("ow_axolotl", "Axolotl", "music.under_water");
        overworld("ow_stand_tall", "Stand Tall", "music.overworld.stand_tall");
        overworld("ow_oxygene", "Oxygène", "music.overworld.oxygene");
        overworld("ow_beginning_2", "Beginning 2", "music.menu");
        overworld("ow_clark", "Clark", "music.overworld.clark");
        overworld("ow_danny", "Danny", "music.overworld.danny");

        // --- Nether Ambient ---
        nether("nether_so_below", "So Below", "music.nether.basalt_deltas");
        // Warmth, Rubedo and Ballad of the Cats all use music.nether.nether_wastes, so they differ
        // only in id and display name, not in the sound event the engine plays.
        nether("nether_warmth", "Warmth", "music.nether.nether_wastes");
        nether("nether_chrysopoeia", "Chrysopoeia", "music.nether.crimson_forest");
        nether("nether_rubedo", "Rubedo", "music.nether.nether_wastes");
        nether("nether_ballad_of_the_cats", "Ballad of the Cats", "music.nether.nether_wastes");

        // --- End / Credits ---
        end("end_boss", "End (Boss Fight)", "music.dragon");
        end("end_credits", "End (Credits)", "music.end");
        end("end_alpha", "Alpha", "music.credits");

        // --- Underwater Ambient ---
        underwater("uw_axolotl", "Axolotl", "music.under_water");

        // --- Menu / Creative ---
        menu("menu_beginning_2", "Beginning 2", "music.menu");
        // Every MENU entry here uses either music.menu or music.creative, so selecting any of them
        // gives the engine one of just two sound events.
        menu("menu_moog_city_2", "Moog City 2", "music.menu");
        menu("menu_mutation", "Mutation", "music.menu");
        menu("creative_biome_fest", "Biome Fest", "music.creative");
        menu("creative_blind_spots", "Blind Spots", "music.creative");
        menu("creative_haunt_muskie", "Haunt Muskie", "music.creative");
        menu("creative_aria_math", "Aria Math", "music.creative");
        menu("creative_dreiton", "Dreiton", "music.creative");
        // The display name repeats that of ow_taswell, so only the id tells the two apart; use
        // byId rather than names to find a specific entry.
        menu("creative_taswell", "Taswell", "music.creative");
    }

    /**
     * Each helper appends one Track tagged with its category. They are private and called only
     * from the static block, which is why the list never grows after initialization.
     */
    private static void disc(String id, String name, String soundPath) {
        TRACKS.add(new Track(id, name, soundPath, Track.Category.DISC));
    }

    private static void overworld(String id, String name, String soundPath) {
        TRACKS.add(new Track(id, name, soundPath, Track.Category.OVERWORLD));
    }

    private static void nether(String id, String name, String soundPath) {
        TRACKS.add(new Track(id, name, soundPath, Track.Category.NETHER));
    }

    private static void end(String id, String name, String soundPath) {
        TRACKS.add(new Track(id, name, soundPath, Track.Category.END));
    }

    private static void underwater(String id, String name, String soundPath) {
        TRACKS.add(new Track(id, name, soundPath, Track.Category.UNDERWATER));
    }

    private static void menu(String id, String name, String soundPath) {
        TRACKS.add(new Track(id, name, soundPath, Track.Category.MENU));
    }

    /** Unmodifiable view of every track in the catalog. */
    public static List<Track> all() {
        // A read-only wrapper over the live list, not a copy: add or remove through it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(TRACKS);
    }

    /** All tracks in a given category, in registration order. */
    public static List<Track> byCategory(Track.Category category) {
        // A fresh ArrayList is built on each call, so callers may modify it freely. A category
        // with no entries yields an empty list, never null.
        List<Track> result = new ArrayList<>();
        for (Track t : TRACKS) {
            if (t.getCategory() == category) {
                result.add(t);
            }
        }
        return result;
    }

    /** Lookup a track by its stable id, or null if not found. */
    public static Track byId(String id) {
        for (Track t : TRACKS) {
            // Every id in this catalog is distinct, so the first match is the only one. A null id
            // never matches because String.equals(null) is false, so it falls through to null.
            if (t.getId().equals(id)) {
                return t;
            }
        }
        // Unknown ids return null rather than throwing. QuadaVikEngine.play ignores a null track,
        // so passing this result straight in does nothing.
        return null;
    }
}
