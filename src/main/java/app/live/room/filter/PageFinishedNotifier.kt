/*
 * Web view listener that resends the widget's init info each time a page finishes loading.
 */
package app.live.room.filter

import android.webkit.WebView
import com.bytedance.android.live.browser.IBrowserService

internal class PageFinishedNotifier(private val callback: ShortTouchWidget.WidgetCallback) : IBrowserService.WebViewListener {
    override fun onPageFinished(webView: WebView, url: String) {
        callback.sendInitInfo()
    }
}
