/*
 * Opens the application's private "live_badge_sp" preferences as a function object, so they are
 * fetched only when a lazy first asks.
 */
package app.follow.badge

import android.content.Context
import android.content.SharedPreferences
import com.ss.android.ugc.aweme.app.AwemeApplication

/** Provides the live badge preferences. */
object LiveBadgePrefsProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return AwemeApplication.getApplication().getSharedPreferences("live_badge_sp", Context.MODE_PRIVATE)
    }
}
