package app.follow.badge

import android.content.SharedPreferences

object LiveBadgeManager {

    /**
     * Preferences open only on first access, not at class load, except through the initializer
     * below.
     */
    private val prefsLazy = lazy(LiveBadgePrefsProvider)
    private val prefs: SharedPreferences
        get() = prefsLazy.value

    private val hiddenLazy = lazy(LiveBadgeFlagProvider)
    val isHidden: Boolean
        get() = hiddenLazy.value

    var unusedTimestamp: Long = 0

    /**
     * Read while the object initializes, which forces the preferences lazy; -1 means hide was
     * never called.
     */
    private var hideTimestamp: Long = prefs.getLong(KEY_HIDDEN, -1)

    /**
     * Stores the current time in memory and writes it asynchronously with apply.
     */
    fun hide() {
        hideTimestamp = System.currentTimeMillis()
        prefs.edit().putLong(KEY_HIDDEN, hideTimestamp).apply()
    }

    /**
     * True once the follow settings' request interval (seconds) has passed since the badge was
     * last hidden, or when it never was.
     */
    fun isIntervalReached(): Boolean {
        if (hideTimestamp < 0) {
            return true
        }
        return System.currentTimeMillis() - hideTimestamp >= FollowSettingsManager.settings.requestInterval * 1000L
    }

    /**
     * Asks the server for the follow notice counts of [sourceType] and answers whether there are
     * live notices (followed accounts that are live). Blocks: call it off the main thread.
     */
    fun needShow(sourceType: SourceType): Boolean {
        val response = FollowBadgeRepository.fetchFollowBadge(sourceType) ?: return false
        return response.liveNotice.count > 0
    }

    private const val KEY_HIDDEN = "live_badge_hide_timestamp"
}
