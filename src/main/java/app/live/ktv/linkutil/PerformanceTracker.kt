/*
 * Times the invite-list fetch, with calls in the order markRequestStart, recordFetchResult,
 * logDrawTime. A state of 1 reports the request time when the fetch returns. A state of 0 waits
 * for the draw and reports the total.
 */
package app.live.ktv.linkutil

import app.monitor.MonitorReporter
import org.json.JSONObject

class PerformanceTracker {
    private var requestStart = 0L
    private var responseTime = 0L
    private var drawTime = 0L
    private var fetchState = 0
    /**
     * Shared by both reports and never cleared, so each report carries the latest values of both
     * timing keys.
     */
    private var performanceData: JSONObject = JSONObject()

    fun markRequestStart() {
        requestStart = System.currentTimeMillis()
    }

    fun recordFetchResult(state: Int) {
        responseTime = System.currentTimeMillis()
        if (requestStart == 0L) return
        performanceData.put("reqeust_time", responseTime - requestStart)
        fetchState = state
        if (state == 1) {
            MonitorReporter.report("garvinia_pk_performance_fetch_invite_list_time", 1, performanceData)
            requestStart = 0
        }
    }


    fun logDrawTime() {
        // draw在send之前请求不做计算
        if (requestStart == 0L || responseTime == 0L)
            return
        drawTime = System.currentTimeMillis()
        performanceData.put("draw_time", drawTime - responseTime)

        // Example: a start at 1000, a response at 1300 and a draw at 1450 give a request time of
        // 300, a draw time of 150 and a total of 450.
        val allCost = drawTime - requestStart
        if (fetchState == 0) {
            MonitorReporter.report("garvinia_pk_performance_fetch_invite_list_time", 0, allCost, performanceData)
            requestStart = 0
            responseTime = 0
        }
    }
}
