/*
 * Tracks whether the live badge is hidden and stores the hide time in shared preferences.
 */
package app.follow.badge

import android.content.SharedPreferences

object LiveBadgeManager {

    private val prefsLazy = lazy(LiveBadgePrefsProvider)
    private val prefs: SharedPreferences
        get() = prefsLazy.value

    /**
     * The flag is read once and cached, so hide() never changes it.
     */
    private val hiddenLazy = lazy(LiveBadgeFlagProvider)
    val isHidden: Boolean
        get() = hiddenLazy.value

    var unusedTimestamp: Long = 0

    /**
     * This is loaded when the object first initializes, and is -1 if nothing was stored.
     */
    private var hideTimestamp: Long = prefs.getLong(KEY_HIDDEN, -1)

    fun hide() {
        hideTimestamp = System.currentTimeMillis()
        prefs.edit().putLong(KEY_HIDDEN, hideTimestamp).apply()
    }

    private const val KEY_HIDDEN = "live_badge_hide_timestamp"
}
