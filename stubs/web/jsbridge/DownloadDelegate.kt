// Stand-in for the hybrid web kit's download delegate type (web.jsbridge.DownloadDelegate): what
// handles a web container's file downloads (its download bar and the web view's download listener).
package web.jsbridge

import android.view.View
import com.bytedance.android.live.browser.webview.SSWebView

interface DownloadDelegate {
    fun clearDownloadListener(containerView: View, webView: SSWebView?)

    fun setDownloadListener(webView: SSWebView?)

    fun setupDownloadBar(containerView: View, webView: SSWebView?)
}
