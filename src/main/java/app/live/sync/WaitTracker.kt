/*
 * Measures one wait for a synced version and reports a single event with its outcome. start
 * records the wanted version and start time and clears done. The first later success, timeout or
 * error sets done and sends the key, outcome flags, elapsed milliseconds and version details to
 * EventReporter. Further outcome calls are ignored until start runs again.
 */
package app.live.sync

import app.monitor.EventReporter
import org.json.JSONObject

class WaitTracker(private val syncKey: String) {

    private var waitVersion = -1L
    private var startTime = 0L
    private var done = false

    fun start(waitVersion: Long) {
        done = false
        startTime = System.currentTimeMillis()
        this.waitVersion = waitVersion
    }

    fun error(error: Throwable?) {
        // A null error is dropped without setting done, so a later outcome can still be reported.
        if (error == null || done) return

        report(success = false, timeout = false, receiveVersion = null, bizLogId = null, error = error)
    }

    fun timeout() {
        if(done) return

        report(success = false, timeout = true, receiveVersion = null, bizLogId = null, error = null)
    }

    fun success(receiveVersion: Long, bizLogId: String) {
        if(done) return

        report(success = true, timeout = false, receiveVersion = receiveVersion, bizLogId = bizLogId, error = null)
    }

    private fun report(success: Boolean, timeout: Boolean, receiveVersion: Long?, bizLogId: String?, error: Throwable?) {
        // Set before the start check, so an outcome before start also blocks later ones until
        // start clears the flag.
        done = true
        if (startTime <= 0) return // waiting never started

        val now = System.currentTimeMillis()
        // Elapsed milliseconds; a start at 1000 and a success at 1250 give a realWaitTime of 250.
        val wasted = now - startTime
        EventReporter.report(
            "garvinia_wrds_wait_time",
            EventReporter.EventChannel.LIVE_MESSAGE, -1L,
            JSONObject().apply {
                put("key", syncKey)
                put("success", success)
                put("timeout", timeout)

            },
            JSONObject().apply {
                put("realWaitTime", wasted)
            },
            JSONObject().apply {
                put("waitVersion", waitVersion)
                // Optional fields are left out rather than written as null, so a timeout event
                // carries only waitVersion here.
                if (receiveVersion != null) put("receiveVersion", receiveVersion)
                if (bizLogId != null) put("bizLogId", bizLogId)
                if (error != null) put("error", error.message)

            }
        )
    }

}
