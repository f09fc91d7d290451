package app.startup2

import app.evravio.FeedDataProvider
import app.settings.core.SettingsHolder
import com.meituan.robust.ChangeQuickRedirect

object StartupFlags {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    var enabled = false

    /**
     * The feed model of the early first-page request that the network start-up makes before the
     * feed page exists; the feed page takes it over with popCache.
     */
    @Volatile
    @JvmField
    var feedDataProvider: FeedDataProvider = FeedDataProvider(10)

    /** True until the early request has been sent (NetInitTask clears it before sending). */
    @Volatile
    @JvmField
    var advanceRequested: Boolean = true

    /**
     * Read once on first access and then kept for the process lifetime, so a later settings change
     * is not seen until restart.
     */
    private val taskOptEnabled by lazy {
        SettingsHolder.abSettings.isColdStartTaskOpt
    }

    private val requestAdvanceEnabled by lazy {
        SettingsHolder.abSettings.isColdStartRequestAdvance
    }

    fun isTaskOptEnabled() = taskOptEnabled

    fun isRequestAdvanceEnabled() = requestAdvanceEnabled

    /**
     * Hands over the early request's model and whether that request was never sent (the caller
     * then requests the first page itself); the next start of the feed gets a fresh model.
     */
    @Synchronized
    fun popCache(): Pair<FeedDataProvider, Boolean> {
        val cached = Pair(feedDataProvider, advanceRequested)
        feedDataProvider = FeedDataProvider(10)
        advanceRequested = true
        return cached
    }
}
