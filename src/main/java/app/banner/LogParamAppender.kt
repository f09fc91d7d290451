package app.banner

import android.net.Uri
import app.live.analytics.AnalyticsParams
import app.live.analytics.EpisodeParams
import app.live.stats.EventTracker
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Appends the room's log parameters (the episode and analytics parameters that the room's
 * EventTracker keeps for [DataCenter]) to a hybrid page's url, so the page logs in the same
 * context as the room. Parameters already in the url are kept as they are.
 */
object LogParamAppender {

    @JvmStatic
    fun append(uri: Uri, dataCenter: DataCenter?): Uri {
        val params = HashMap<String, String>()
        val tracker = EventTracker.of(dataCenter)
        tracker.get(EpisodeParams::class.java)?.fill(params)
        tracker.get(AnalyticsParams::class.java)?.fill(params)
        val builder = uri.buildUpon()
        for ((key, value) in params) {
            if (uri.getQueryParameter(key) == null) {
                builder.appendQueryParameter(key, value)
            }
        }
        return builder.build()
    }
}
