package app.base.biz.common.main.feed.lifecycle

import com.ss.android.common.lib.AppLogNewUtils
import org.json.JSONObject

/**
 * Events of the placeholder that replaces a video which failed the safety check.
 */
object SafetyCheckEvent {
    /** The placeholder removed itself from the feed: method "count_down_over" or "scroll". */
    @JvmStatic
    fun reportErrorViewDeleteSelf(method: String) {
        val params = JSONObject()
        params.put("method", method)
        AppLogNewUtils.onEventV3("error_view_delete_self", params)
    }
}
