/*
 * Declares two ModConfigSpecs, one for server gameplay rules and one for client render settings.
 * Each is built by passing a fresh builder to an inner class constructor whose define calls
 * register keys, defaults and ranges. The static block then copies each value handle into a public
 * static field that other code reads with get, as the renderer does every frame.
 */
package com.galtato.guilt.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Two specs: server gameplay rules and client render settings.
 */
public final class GuiltConfig {

    /**
     * The specs themselves, built together with the value handles below in the static block.
     */
    public static final ModConfigSpec SERVER_SPEC;
    public static final ModConfigSpec CLIENT_SPEC;

    // ---- Server: gameplay rules ----
    public static final ModConfigSpec.BooleanValue HAUNTING_ENABLED;
    /**
     * Range is 20 to 1,728,000 ticks, defaulting to 24000.
     */
    public static final ModConfigSpec.IntValue QUIET_DURATION_TICKS;

    // ---- Client: render and simulation settings ----
    public static final ModConfigSpec.IntValue RENDER_BUDGET;
    public static final ModConfigSpec.IntValue SIM_BUDGET;
    /**
     * Squared by the renderer, so the allowed 8 to 256 blocks becomes 64 to 65536.
     */
    public static final ModConfigSpec.IntValue MAX_DRAW_DISTANCE;
    /**
     * Multiplied by the quiet fade and, for scattered bodies, by a further third.
     */
    public static final ModConfigSpec.DoubleValue OPACITY;
    public static final ModConfigSpec.BooleanValue ALWAYS_FACE_PLAYER;
    /**
     * At 0 the fade is instant: GhostVisibility then hides the train from the moment the fade
     * begins until quiet ends.
     */
    public static final ModConfigSpec.IntValue QUIET_FADE_TICKS;
    public static final ModConfigSpec.BooleanValue LAYERED_TEXTURES;
    /**
     * Whether a name a mob was killed wearing is drawn above its ghost.
     */
    public static final ModConfigSpec.BooleanValue SHOW_NAME_TAGS;
    /** Blocks within which a ghost's name is drawn. */
    public static final ModConfigSpec.IntValue NAME_TAG_DISTANCE;

    static {
        // configure passes the builder to the constructor and returns the built instance on the
        // left and the finished spec on the right. The constructor's define order is the key order
        // in the spec.
        Pair<ServerConfig, ModConfigSpec> server = new ModConfigSpec.Builder().configure(ServerConfig::new);
        SERVER_SPEC = server.getRight();
        HAUNTING_ENABLED = server.getLeft().hauntingEnabled;
        QUIET_DURATION_TICKS = server.getLeft().quietDurationTicks;

        // A separate builder keeps client keys out of the server spec.
        Pair<ClientConfig, ModConfigSpec> client = new ModConfigSpec.Builder().configure(ClientConfig::new);
        CLIENT_SPEC = client.getRight();
        RENDER_BUDGET = client.getLeft().renderBudget;
        SIM_BUDGET = client.getLeft().simBudget;
        MAX_DRAW_DISTANCE = client.getLeft().maxDrawDistance;
        OPACITY = client.getLeft().opacity;
        ALWAYS_FACE_PLAYER = client.getLeft().alwaysFacePlayer;
        QUIET_FADE_TICKS = client.getLeft().quietFadeTicks;
        LAYERED_TEXTURES = client.getLeft().layeredTextures;
        SHOW_NAME_TAGS = client.getLeft().showNameTags;
        NAME_TAG_DISTANCE = client.getLeft().nameTagDistance;
    }

    private GuiltConfig() {}

    /**
     * Holds the server handles only long enough for the static block to copy them out.
     */
    private static final class ServerConfig {
        final ModConfigSpec.BooleanValue hauntingEnabled;
        final ModConfigSpec.IntValue quietDurationTicks;

        ServerConfig(ModConfigSpec.Builder b) {
            hauntingEnabled = b
                    .comment("Whether kills are recorded at all.")
                    .define("hauntingEnabled", true);
            quietDurationTicks = b
                    .comment("How long one Quiet Candle lasts, in ticks.")
                    .defineInRange("quietDurationTicks", 24000, 20, 1_728_000);
        }
    }

    /**
     * The renderer reads every value here except simBudget.
     */
    private static final class ClientConfig {
        final ModConfigSpec.IntValue renderBudget;
        final ModConfigSpec.IntValue simBudget;
        final ModConfigSpec.IntValue maxDrawDistance;
        final ModConfigSpec.DoubleValue opacity;
        final ModConfigSpec.BooleanValue alwaysFacePlayer;
        final ModConfigSpec.IntValue quietFadeTicks;
        final ModConfigSpec.BooleanValue layeredTextures;
        final ModConfigSpec.BooleanValue showNameTags;
        final ModConfigSpec.IntValue nameTagDistance;

        ClientConfig(ModConfigSpec.Builder b) {
            // The default of 256 is passed to GhostCulling as the per-frame limit.
            renderBudget = b
                    .comment("Maximum number drawn at once. Does not limit how many exist.")
                    .defineInRange("renderBudget", 256, 0, 8192);
            simBudget = b
                    .comment("Maximum number simulated at once. Does not limit how many exist.")
                    .defineInRange("simBudget", 2048, 0, 32768);
            // The upper bound of 256 keeps the squared limit at 65536 or less.
            maxDrawDistance = b
                    .comment("Blocks beyond which nothing is drawn.")
                    .defineInRange("maxDrawDistance", 48, 8, 256);
            opacity = b
                    .comment("Alpha multiplier.")
                    .defineInRange("opacity", 0.22, 0.0, 1.0);
            alwaysFacePlayer = b
                    .comment("Whether they turn to face the player they follow.")
                    .define("alwaysFacePlayer", true);
            quietFadeTicks = b
                    .comment("Ticks the train takes to fade out and back in around a Quiet Candle.")
                    .defineInRange("quietFadeTicks", 40, 0, 200);
            // Passed to each GhostBufferSource the renderer creates.
            layeredTextures = b
                    .comment("Whether each render layer keeps its own texture.")
                    .define("layeredTextures", true);
            showNameTags = b
                    .comment("Whether a name a mob was killed wearing is drawn above its ghost.")
                    .define("showNameTags", true);
            // Passed as a double both to selecting the tagged ghosts and to drawing their tags.
            nameTagDistance = b
                    .comment("Blocks within which a ghost's name is drawn.")
                    .defineInRange("nameTagDistance", 8, 0, 64);
        }
    }
}
