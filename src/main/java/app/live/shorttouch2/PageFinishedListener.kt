/*
 * Forwards the browser's page-finished event to a short-touch callback by calling onSuccess,
 * ignoring the view and URL.
 */
package app.live.shorttouch2

import android.webkit.WebView
import com.bytedance.android.live.browser.IBrowserService

/**
 * H5 页面加载完成回调
 */
class PageFinishedListener(val callback: ShortTouchIconModel.ShortTouchCallback) : IBrowserService.PageLoadListener {
    override fun onPageFinished(webView: WebView, url: String) {
        callback.onSuccess()
    }
}
