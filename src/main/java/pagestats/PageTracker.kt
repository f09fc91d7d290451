/*
 * Reports page views and stay times. Each call builds the fixed fields, merges any extra JSON,
 * adds the teen-mode parameter and sends the map to EventReporter.
 */
package pagestats

import android.text.TextUtils
import app.ads.event.log.EventBuilder
import app.event.EventReporter
import live.landscape.mode.VideoModeHelper
import app.teen.mode2.TeenModeUtils
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.profile.api.UserManager
import event.AwemeIdUtils
import org.json.JSONObject

object PageTracker {
    @JvmStatic
    fun reportStayTime(enterFrom: String, duration: Long, extra: JSONObject?) {
        // An empty enterFrom reports nothing; reportPageView treats an empty page the same way.
        if (TextUtils.isEmpty(enterFrom)) return
        val eventBuilder = EventBuilder.newBuilder().put("enter_from", enterFrom)
                .put("duration", duration).put("video_mode", VideoModeHelper.getModeName())
        if (extra != null) {
            // Extra fields are added after the fixed ones.
            eventBuilder.appendJson(extra)
        }
        val data: MutableMap<String, String> = eventBuilder.params
        // The teen-mode parameter goes into the flattened map just before sending, after the extra
        // fields.
        TeenModeUtils.putTeenModeParam(data)
        EventReporter.reportEvent("page_stay_time", data)
    }

    @JvmOverloads
    @JvmStatic
    fun reportPageView(page: String, extra: JSONObject? = null) {
        if (TextUtils.isEmpty(page)) return
        val eventBuilder = EventBuilder.newBuilder().put("user_id", AwemeIdUtils.orEmpty(UserManager.inst().curUser)).put("device_id", AwemeApplication.getInstance().deviceId).put("page", page).put("video_mode", VideoModeHelper.getModeName())
        if (extra != null) {
            eventBuilder.appendJson(extra)
        }
        val data: MutableMap<String, String> = eventBuilder.params
        TeenModeUtils.putTeenModeParam(data)
        EventReporter.reportEvent("page_view", data)
    }

    @JvmStatic
    fun reportPage(page: String) {
        // Same as reportPageView with no extra fields.
        reportPageView(page)
    }
}
