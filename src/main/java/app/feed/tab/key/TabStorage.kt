package app.feed.tab.key

import android.content.Context
import android.content.SharedPreferences

/**
 * Where the live feed keeps its tab lists between starts: strings under the keys a KeyProvider
 * gives, in the app's private preferences (the code names no file, so one of the feed's own is
 * used).
 */
class TabStorage {

    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    fun putString(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS_NAME = "live_feed_tab"
    }
}
