/*
 * Mutable event holder with four fields; code starts at 0, the rest null.
 */
package app.webview.monitor.event

class MonitorEvent {
    var tag: String? = null
    var code: Int = 0
    var message: String? = null
    var method: String? = null
}
