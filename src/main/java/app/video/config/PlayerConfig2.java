package app.video.config;

/**
 * The player settings that a video source ({@link app.video.model.VideoSource}) plays with. Every
 * new source starts with the one shared instance; a player that changes settings for one source
 * takes a fresh default config for it.
 */
public class PlayerConfig2 {
    private static final PlayerConfig2 INSTANCE = new PlayerConfig2();

    /** Whether the source plays from its start position rather than from a resume position. */
    public boolean resetStartPosition = true;

    public boolean useCache = true;

    /** The shared config that new sources start with. */
    public static PlayerConfig2 getInstance() {
        return INSTANCE;
    }

    /** A new config with the default settings, for one source. */
    public static PlayerConfig2 getDefault() {
        return new PlayerConfig2();
    }
}
