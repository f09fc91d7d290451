/*
 * Implements the browser JS log listener with an empty body, so page log messages are dropped.
 */
package app.live.welfare

import android.webkit.WebView
import com.bytedance.android.live.browser.IBrowserService

/**
 * 空实现，不处理页面日志。
 */
class WelfareWebLogListener : IBrowserService.JsLogListener {
    override fun onJsLog(webView: WebView, url: String, msg: String) {
    }
}
