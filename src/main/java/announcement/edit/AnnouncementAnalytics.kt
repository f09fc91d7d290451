/*
 * Builds string-keyed parameter maps for announcement events and hands each map, with a fixed
 * event name, to the shared EventTracker instance. Most of the tracking methods first pass their
 * arguments to PatchProxy.proxy and return without logging when its result reports isSupported.
 * sendEventEntraceOpen, logEditorShowEvent, logEditorChangeEvent, logSettingShow and
 * trackNoticeLikeClick build and send their maps directly. The object holds no state besides
 * changeQuickRedirect.
 */
package announcement.edit

import app.live.stats.EventTracker
import com.bytedance.android.livesdk.announce.AnnouncementDynamicInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

object AnnouncementAnalytics {
    /**
     * Handed to every PatchProxy.proxy call in this object; nothing here assigns it.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The anchor id is sent under the author_id key, beside request_page.
     */
    fun trackAnnounceUserShow(requestPage: String, anchorId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestPage, anchorId), this, changeQuickRedirect, false, 34400).isSupported) {
            return
        }
        val params = HashMap<String, String>()
        params["request_page"] = requestPage
        params["author_id"] = anchorId
        EventTracker.getInstance().sendLog("livesdk_live_announce_user_show", params)
    }

    fun trackNoticeSave(isSuccess: Boolean, isFan: Boolean, count: Int, errorCode: Int?) {
        if (PatchProxy.proxy(arrayOf<Any?>(isSuccess, isFan, count, errorCode), this, changeQuickRedirect, false, 34399).isSupported) {
            return
        }
        // announce_success is 1 or 0. A success adds fan_status and fan_count. A failure adds
        // fail_reason only when errorCode is non-null, so (false, true, 5, null) logs only
        // announce_success=0.
        val params = hashMapOf("announce_success" to (if (isSuccess) 1 else 0).toString())
                .apply {
                    if (isSuccess) {
                        put("fan_status", (if (isFan) 1 else 0).toString())
                        put("fan_count", count.toString())
                    } else if (errorCode != null) {
                        put("fail_reason", errorCode.toString())
                    }
                }
        EventTracker.getInstance().sendLog("livesdk_livenoticesave_click", params)
    }

    fun trackNoticeTimeSave(timeSeconds: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(timeSeconds), this, changeQuickRedirect, false, 34396).isSupported) {
            return
        }
        // The value is sent as its decimal string with no unit change, so 3600 becomes "3600".
        val params = mapOf("notice_time" to timeSeconds.toString())
        EventTracker.getInstance().sendLog("livesdk_livenoticetimesave_click", params)
    }

    fun trackCheckClick(checkType: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(checkType), this, changeQuickRedirect, false, 34411).isSupported) {
            return
        }
        val params = mapOf("check_type" to checkType)
        EventTracker.getInstance().sendLog("livesdk_livenoticecheck_click", params)
    }

    /** The entry widget opened the setting dialog. */
    fun sendEventEntraceOpen() {
        // An empty map is sent, so only the event name is recorded.
        EventTracker.getInstance().sendLog("livesdk_live_announce_entrance_open", HashMap<String, String>())
    }

    /**
     * The show and change events share logEditorEvent and differ only in event name.
     */
    fun logEditorShowEvent(requestPage: String, liveType: String) {
        logEditorEvent("livesdk_live_announce_editor_show", requestPage, liveType)
    }

    fun logEditorChangeEvent(requestPage: String, liveType: String) {
        logEditorEvent("livesdk_live_announce_editor_change", requestPage, liveType)
    }

    fun logSettingShow(requestPage: String) {
        val params = HashMap<String, String>()
        // The page goes under enter_from here, not the request_page key used by the user-show and
        // like events.
        params["enter_from"] = requestPage
        EventTracker.getInstance().sendLog("livesdk_live_announce_time_setting_show", params)
    }

    private fun logEditorEvent(event: String, requestPage: String, liveType: String) {
        val params = HashMap<String, String>()
        params["enter_from"] = requestPage
        // live_type is left out, not sent empty, when liveType is the empty string; enter_from is
        // always put in the map.
        if (liveType.isNotEmpty()) {
            params["live_type"] = liveType
        }
        EventTracker.getInstance().sendLog(event, params)
    }

    /**
     * Called from SubmitResultConsumer after a submit response. is_cycle is "1" or "0", the time
     * text is sent as given, and live_type follows the same leave-out-if-empty rule as
     * logEditorEvent.
     */
    fun trackEditorSubmit(requestPage: String, isCycle: Boolean, timeStr: String, liveType: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestPage, isCycle, timeStr, liveType), this, changeQuickRedirect, false, 34405).isSupported) {
            return
        }
        val params = HashMap<String, String>()
        params["enter_from"] = requestPage
        params["is_cycle"] = if (isCycle) "1" else "0"
        params["live_announce_time"] = timeStr
        if (liveType.isNotEmpty()) {
            params["live_type"] = liveType
        }
        EventTracker.getInstance().sendLog("livesdk_live_announce_editor_submit", params)
    }

    /**
     * The "want to watch" tap on an announcement card; info already holds the state after the
     * tap (is_like 1 when the viewer now wants to watch).
     */
    fun trackNoticeLikeClick(requestPage: String, anchorId: String, info: AnnouncementDynamicInfo) {
        // This event has no PatchProxy check; notice_id is info.id as a string.
        val params = HashMap<String, String>()
        params["request_page"] = requestPage
        params["author_id"] = anchorId
        params["notice_id"] = info.id.toString()
        params["is_like"] = if (info.isSubscribed) "1" else "0"
        EventTracker.getInstance().sendLog("livesdk_livenoticelike_click", params)
    }
}
