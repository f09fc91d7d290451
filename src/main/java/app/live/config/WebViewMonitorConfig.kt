/*
 * On/off switches for monitoring WebView and Lynx pages, read from JSON by Gson. All thirteen
 * start true, so a missing key leaves that check on.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class WebViewMonitorConfig {
    @SerializedName("webview_monitor_enable")
    var webviewMonitorEnable = true

    @SerializedName("webview_jsb")
    var webviewJsb = true

    @SerializedName("webview_jsb_pref")
    var webviewJsbPref = true

    @SerializedName("webview_blank")
    var webviewBlank = true

    @SerializedName("webview_fetch")
    var webviewFetch = true

    @SerializedName("webview_inject_browser")
    var webviewInjectBrowser = true

    @SerializedName("lynx_monitor_enable")
    var lynxMonitorEnable = true

    @SerializedName("lynx_blank")
    var lynxBlank = true

    /**
     * This field and the ones after it are val, so Kotlin code cannot reassign them. Only Gson's
     * reflection sets them from JSON.
     */
    @SerializedName("lynx_fetch")
    val lynxFetch = true

    @SerializedName("lynx_jsb")
    val lynxJsb = true

    @SerializedName("lynx_jsb_perf")
    val lynxJsbPerf = true

    @SerializedName("custom_error")
    val customError = true

    @SerializedName("falcon")
    val falcon = true
}
