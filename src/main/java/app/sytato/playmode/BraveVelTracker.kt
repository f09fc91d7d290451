/*
 * Reports how a paid guest's link ended, and which settings a page changed, each as a reporter
 * event plus a log line under one tag. The two leave reports match the two paths in
 * BraveVelListManager.handleLeave.
 */
package app.sytato.playmode

import app.logging.LogUtils
import app.link.event.SytaToReporter

object BraveVelTracker {

    fun reportLeaveFromListChange(timeRemaining: Long, expectLeaveTime: Long, serverCurrentTime: Long?) {
        // The server time goes in as text, so a null value is sent as the string "null".
        val params = mapOf(
            "time_remaining" to timeRemaining,
            "expect_leave_time" to expectLeaveTime,
            "server_time" to "$serverCurrentTime"
        )
        SytaToReporter.reportEvent("paid_leave_from_list_change", params)
        LogUtils.error(
            "garvinia_link_paid",
            "leaveFromListChange, timeRemaining=$timeRemaining expectLeaveTime=$expectLeaveTime serverCurrentTime= $serverCurrentTime"
        )

    }

    fun reportLeaveFromTimer(timeRemaining: Long, expectLeaveTime: Long) {
        // Carries no server time, since handleLeave's timer path passes none.
        val params = mapOf(
            "time_remaining" to timeRemaining,
            "expect_leave_time" to expectLeaveTime
        )
        SytaToReporter.reportEvent("paid_leave_from_timer", params)
        LogUtils.error(
            "garvinia_link_paid",
            "leaveFromTimer, timeRemaining=$timeRemaining expectLeaveTime=$expectLeaveTime "
        )
    }

    /** The paid link settings a page updated through the bridge, in full ([settings] as JSON text). */
    fun reportUpdateBraveVelSetting(settings: String) {
        // The whole settings text goes into both the event and the log.
        SytaToReporter.reportEvent("paid_update_setting", mapOf("settings" to settings))
        LogUtils.info("garvinia_link_paid", "updateBraveVelSetting $settings")
    }
}
