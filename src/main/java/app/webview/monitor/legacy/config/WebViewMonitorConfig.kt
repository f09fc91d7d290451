/*
 * Mutable settings for the legacy WebView monitor, every field defaulted to off, empty or null;
 * setMonitorStatusListener returns this so setup calls can chain.
 */
package app.webview.monitor.legacy.config

import app.monitor.util.MonitorStatusListener

class WebViewMonitorConfig {
    var enable: Boolean = false
    var slardarSwitch: String = ""
    var commonParams: Map<String, Any> = emptyMap()
    var injectBrowser: Boolean = false
    var blank: Boolean = false
    var jsb: Boolean = false
    var container: String = ""
    var statusListener: MonitorStatusListener? = null

    fun setMonitorStatusListener(listener: MonitorStatusListener): WebViewMonitorConfig {
        statusListener = listener
        return this
    }
}
