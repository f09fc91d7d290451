/*
 * Records a page start URL on a web view only when that view is an SSWebView; a null view or any
 * other view is left untouched.
 */
package app.webview.url

import android.webkit.WebView
import com.bytedance.android.live.browser.webview.SSWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PageUrlHelper {
    // 仅对SSWebView设置起始URL
    @JvmStatic
    fun setStartUrl(webView: WebView?, url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, url), null, changeQuickRedirect, true, 6523).isSupported) {
            return
        }
        // The url, even when null, goes to setPageStartUrl exactly as given.
        webView?.also {
            if (it is SSWebView) {
                it.setPageStartUrl(url)
            }
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
