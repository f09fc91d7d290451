/*
 * Adds the episode tracking params kept for a DataCenter to a Uri as query parameters, skipping
 * any key the Uri already has. With no DataCenter or no params, the Uri is returned unchanged.
 */
package app.live.sdk.feature.log

import android.net.Uri
import app.live.analytics.EpisodeParams
import app.live.stats.EventTracker
import com.bytedance.ies.sdk.widgets.DataCenter

object LogUriHelper {
    @JvmStatic
    fun appendLogParams(uri: Uri, dataCenter: DataCenter?): Uri {
        if (dataCenter == null) {
            return uri
        }
        val params = EventTracker.of(dataCenter).get(EpisodeParams::class.java)?.getParams() ?: return uri
        val builder = uri.buildUpon()
        for ((key, value) in params) {
            if (uri.getQueryParameter(key) == null) {
                builder.appendQueryParameter(key, value)
            }
        }
        return builder.build()
    }
}
