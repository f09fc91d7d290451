/*
 * Sends three analytics events about auto-play. video_auto_click and click_pause are built with
 * EventBuilder, get teen-mode params added and go out through reportEvent. autoslide_status adds
 * its fields to a JSON object the caller supplies and goes out through reportJsonEvent. The
 * object's two fields track the last reported item and a running count, so that event is sent once
 * per change of item.
 */
package app.autoplay.stats

import app.ads.event.log.EventBuilder
import app.event.EventReporter
import app.teen.mode2.TeenModeUtils
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager
import com.ss.android.ugc.aweme.profile.api.UserManager
import org.json.JSONObject

object AutoPlayTracker {

    /**
     * Sent as no_action_cnt. It starts at 1, goes up by one after each autoslide_status send, and
     * is never reset here.
     */
    private var autoSlideCount = 1
    /**
     * The id from the last autoslide_status call. A call with the same id sends nothing, so
     * repeated calls for one item report once until a different id arrives.
     */
    private var lastAwemeId = ""

    fun reportAutoClick(
        enterFrom: String,
        enterMethod: String,
        isOpenAutoClick: Boolean = AutoPlayManager.isEnabled,
        isDetail: Boolean? = false
    ) {
        val eventBuilder = EventBuilder.newBuilder()
        eventBuilder.put("is_open_auto_click", if (isOpenAutoClick) 1 else 0)
        eventBuilder.put("enter_from", enterFrom)
        eventBuilder.put("enter_method", enterMethod)
        if (UserManager.inst().isLogin()) {
            eventBuilder.put("user_id", UserManager.inst().getCurUserId())
        }
        // Null leaves is_detail out of the event; false sends 0 and true sends 1.
        if (isDetail != null) {
            eventBuilder.put("is_detail", if (isDetail) 1 else 0)
        }
        val params = eventBuilder.params
        TeenModeUtils.instance.putTeenModeParam(params)
        EventReporter.reportEvent("video_auto_click", params)
    }

    @JvmStatic
    fun reportAutoSlideStatus(awemeId: String, extraJson: JSONObject) {
        if (lastAwemeId != awemeId) {
            // This is stored before the try, so an item whose report throws still counts as
            // reported and is not retried on the next call.
            lastAwemeId = awemeId
            try {
                extraJson.put("is_auto_slide_on", if (AutoPlayManager.isEnabled) 1 else 0)
                // Post-increment sends the current value: 1 on the first report, then 2, and so
                // on.
                extraJson.put("no_action_cnt", autoSlideCount++)
                EventReporter.reportJsonEvent("autoslide_status", null, null, null, extraJson)
            } catch (e: Exception) {
            }
        }
    }

    fun reportClickPause(
        enterFrom: String,
        enterMethod: String,
        pause: Boolean,
        isDetail: Boolean?,
        page: String?
    ) {
        val eventBuilder = EventBuilder.newBuilder()
        eventBuilder.put("enter_from", enterFrom)

        if (page != null) {
            eventBuilder.put("page", page)
        }

        eventBuilder.put("enter_method", enterMethod)
        // The value is inverted: pausing sends status 0, and resuming sends 1.
        eventBuilder.put("status", if (pause) 0 else 1)
        if (isDetail != null) {
            eventBuilder.put("is_detail", if (isDetail) 1 else 0)
        }
        val params = eventBuilder.params
        TeenModeUtils.instance.putTeenModeParam(params)
        EventReporter.reportEvent("click_pause", params)
    }
}
