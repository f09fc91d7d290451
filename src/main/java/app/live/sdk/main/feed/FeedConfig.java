package app.live.sdk.main.feed;

/**
 * The feed's cover image prefetch switch: while it is on, a pull-to-refresh drops the pending
 * cover prefetches of the old list. No setting feeds it, so it stays off unless code sets it.
 */
public final class FeedConfig {
    public static boolean enabled;

    private FeedConfig() {
    }
}
