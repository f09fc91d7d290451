/*
 * Forwards a browser page's finished-loading signal to HelpDialog, handing over the dialog this
 * listener was built with and the WebView that finished; the url is not used.
 */
package app.live.interact.linkdistribute

import android.webkit.WebView
import com.bytedance.android.live.browser.IBrowserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PageFinishedListener(val helpDialog: HelpDialog) : IBrowserService.PageFinishedCallback {
    override fun onPageFinished(webView: WebView, url: String) {
        if (PatchProxy.proxy(arrayOf<Any>(webView, url), this, changeQuickRedirect, false, 26921).isSupported) {
            return
        }
        HelpDialog.attachWebView(helpDialog, webView)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
