/*
 * WebView error listener for a hybrid widget. It reports failure for widgetId and makes the given
 * view invisible; when the view is null, only the failure is reported.
 */
package app.vs.widget.bridge

import android.view.View
import android.webkit.WebView
import app.live.episode.monitor.ApiTimer
import app.common.util.setVisibilityInvisible
import com.bytedance.android.live.browser.IBrowserService

internal class WebErrorCallback(
    private val reporter: ApiTimer,
    private val widgetId: String,
    private val view: View?
) : IBrowserService.ReceivedErrorListener {
    override fun onReceivedError(webView: WebView, url: String, msg: String) {
        reporter.reportFailure(widgetId)
        if (view != null) {
            view.setVisibilityInvisible()
        }
    }
}
