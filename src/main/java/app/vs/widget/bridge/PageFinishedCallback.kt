/*
 * Page-finished listener for the WebView path. When the page finishes, it records success for
 * widgetId and passes the WebView and banner info to FlowContract.onHybridPageFinished, the same
 * as LynxLoadCallback does on success.
 */
package app.vs.widget.bridge

import android.webkit.WebView
import app.live.chatroom.proto.BannerInRoomCollection
import app.live.episode.monitor.ApiTimer
import com.bytedance.android.live.browser.IBrowserService

internal class PageFinishedCallback(
    private val context: FlowContract,
    private val reporter: ApiTimer,
    private val widgetId: String,
    private val listener: BannerInRoomCollection.BannerInfo
) : IBrowserService.PageFinishedListener {
    override fun onPageFinished(webView: WebView, url: String) {
        reporter.reportSuccess(widgetId)
        FlowContract.onHybridPageFinished(
            context, webView,
            listener
        )
    }
}
