/*
 * The same four fields as MonitorEvent, as the legacy monitor's event type.
 */
package app.webview.monitor.legacy

class LegacyMonitorEvent {
    var tag: String? = null
    var code: Int = 0
    var message: String? = null
    var method: String? = null
}
