/*
 * Receives one service's status report, with the extra JSON passed before the duration JSON.
 */
package app.monitor.util

import org.json.JSONObject

interface MonitorStatusListener {
    fun monitorStatusAndDuration(serviceName: String, status: Int, extra: JSONObject?, duration: JSONObject?)
}
