/*
 * Reads the feed-surface setting on first isEnabled access, then returns that cached value.
 */
package app.feed.lifecycle

object FeedSurfaceOpt {
    private val enabledLazy = lazy(FeedSurfaceOptEnabledLazy())

    val isEnabled: Boolean
        get() = enabledLazy.value
}
