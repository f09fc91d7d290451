/*
 * Team-fight error reporting: sendEvent writes a monitor event and optionally a second report,
 * putErrorInfo fills the error object the caller passes in, and isInInteract checks whether the
 * user is in a link.
 */
package live.teamfight

import g.a.a.b.a.r.callback.AnchorEvroNexService
import g.a.a.b.a.r.callback.GuestEvroNexService
import app.link.event.SytaToReporter
import app.live.degrade.VoiceChatAdminContext
import app.loading.ApiException as ApiException2
import app.monitor.EventReporter
import org.json.JSONObject

/**
 * PK 相关日志
 */
object TeamFightLogger {

    private const val KEY_REPORT_EVENT_NAME = "garvinia_team_fight_event"

    /**
     * @param eventName 事件名称
     * @param errorInfo 错误事件信息，一般放错误信息
     * @param reportEvent 是否同时上报事件日志
     */
    fun sendEvent(eventName: String, errorInfo: JSONObject, reportEvent: Boolean = true) {
        // The event name goes in the extra object and errorInfo is passed separately. With
        // reportEvent true, errorInfo is also sent as a string under extra.
        val extraInfo = JSONObject().put("event_name", eventName)
        EventReporter.report(KEY_REPORT_EVENT_NAME, EventReporter.EventChannel.BIG_PARTY, extraInfo, JSONObject(), errorInfo)
        if (reportEvent) SytaToReporter.reportEvent(eventName, mapOf("extra" to errorInfo.toString()))
    }

    /**
     * 判断现在是否在连麦中
     */
    fun isInInteract(): Boolean {
        // Any existing anchor service counts as linked with no further check. The guest service
        // must report linking, and the invite controller must report a linked guest.
        if (AnchorEvroNexService.getService() != null) return true
        val guestEvroNexService = GuestEvroNexService.getService()
        if (guestEvroNexService != null) {
            if (guestEvroNexService.isLinking()) return true
        }
        VoiceChatAdminContext.InviteControllerHolder.get()?.let {
            if (it.isGuestLinked()) return true
        }
        return false
    }

    fun putErrorInfo(e: Throwable, errorInfo: JSONObject) {
        // API errors keep their own code and message, with a null message written as empty. Any
        // other throwable gets code -1 and its toString.
        if (e is ApiException2) {
            errorInfo.put("error_code", e.errorCode)
            errorInfo.put("error_msg", e.errorMsg ?: "")
        } else {
            errorInfo.put("error_code", -1)
            errorInfo.put("error_msg", e.toString())
        }
    }
}
