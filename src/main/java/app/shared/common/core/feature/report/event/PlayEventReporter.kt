package app.shared.common.core.feature.report.event

import app.event.EventLogger
import com.ss.android.ugc.aweme.feed.model.Aweme
import org.json.JSONObject

/**
 * Logs that the feed player started playing a video: event "video_play_start" with the aweme id
 * (group_id) and the page's event type (enter_from). Nothing is logged without an aweme.
 */
object PlayEventReporter {
    @JvmStatic
    fun report(aweme: Aweme?, eventType: String?) {
        val aid = aweme?.getAid() ?: return
        val category = JSONObject()
        category.put("group_id", aid)
        category.put("enter_from", eventType ?: "")
        EventLogger.logEvent("video_play_start", category, null, null)
    }
}
