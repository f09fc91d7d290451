package ad;

import ad.config.AdConfig;

/**
 * The ad tracker's process-wide context: holds the tracker's configuration. Until a config is set,
 * {@link #config} is null, which the tracker reads as debug off and connectivity checks off.
 */
public final class AdContext {
    private static final AdContext INSTANCE = new AdContext();

    /** The tracker's configuration; null until one is set. */
    public volatile AdConfig config;

    private AdContext() {
    }

    public static AdContext getInstance() {
        return INSTANCE;
    }
}
