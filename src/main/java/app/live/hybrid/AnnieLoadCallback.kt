/*
 * Routes BaseWebViewClient load results to the optional browser-service listeners, casting the
 * reported view to WebView.
 */
package app.live.hybrid

import android.view.View
import android.webkit.WebView
import app.view.BaseWebViewClient
import com.bytedance.android.live.browser.IBrowserService

class AnnieLoadCallback(private val loadCallback: IBrowserService.ReceivedErrorListener?, private val pageCallback: IBrowserService.PageFinishedListener?,private val sourceUrl:String) :
    BaseWebViewClient() {
    override fun onLoadSuccess(view: View?) {
        if (view != null) {
            // Reports sourceUrl, not the loaded page's URL; a view that is not a WebView makes the
            // cast throw.
            pageCallback?.onPageFinished(view as WebView,sourceUrl)
        }
    }

    override fun bindText(view: View?, url: String?, title: String?) {
        if (view != null) {
            loadCallback?.onReceivedError(view as WebView, url ?: "", title ?: "")
        }
    }
}
