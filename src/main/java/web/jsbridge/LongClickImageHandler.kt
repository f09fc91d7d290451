/*
 * Handles long presses on a WebView by passing the URL of a pressed http image to an optional
 * download handler. WebViewJsBridge installs the shared instance as the WebView's long-click
 * listener.
 */
package web.jsbridge

import android.view.View
import android.webkit.WebView
import app.rifle.util.SchemeHelper
import com.bytedance.ies.android.rifle.RifleWebImplProvider

class LongClickImageHandler : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        if (view !is WebView) {
            return false
        }
        val webView = view
        val result = webView.hitTestResult
        if (result == null || webView.settings == null) {
            return false
        }
        // Non-image hits and unusable URLs return false, which leaves the press to default
        // handling. An http image returns true even when no download handler is set.
        if (result.type == WebView.HitTestResult.IMAGE_TYPE || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            val imageUrl = result.extra
            val context = webView.context
            if (imageUrl == null || context == null || !SchemeHelper.isHttpUrl(imageUrl)) {
                return false
            }

            val downloadInterceptor = RifleWebImplProvider.depend
            if (downloadInterceptor != null) {
                downloadInterceptor.handleDownload(context, imageUrl)
            }
            return true
        }
        return false
    }

    companion object
    {
        @JvmStatic
        val instance: LongClickImageHandler = LongClickImageHandler()
    }
}
