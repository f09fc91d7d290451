package app.live.config;

import com.google.gson.annotations.SerializedName;

/**
 * The setting of the live entrance preloader (LiveSettingKeys.LIVE_ENTRANCE_PRELOADER_CONFIG): it
 * keeps a feed page of live rooms ready for the live entrance. Off unless the server turns it on.
 * Times are milliseconds.
 */
public class EntrancePreloaderConfig {
    @SerializedName("enable")
    public boolean enable;

    /** The wait after a cold start before the first preload. */
    @SerializedName("cold_start_delay")
    public long coldStartDelay;

    /** The wait before a preload when home shows without preloaded rooms. */
    @SerializedName("preload_delay")
    public long preloadDelay;

    /** The wait before the preloaded rooms are refreshed. */
    @SerializedName("refresh_delay")
    public long refreshDelay;

    /** The least count of preloaded rooms kept; fewer makes the preloader fetch more. */
    @SerializedName("min_feed_count")
    public int minFeedCount;

    /** The fetches are spread randomly over [0, maxFetchDelay). */
    @SerializedName("max_fetch_delay")
    public long maxFetchDelay;

    /** The time between two checks of the preloaded rooms. */
    @SerializedName("refresh_interval")
    public long refreshInterval;
}
