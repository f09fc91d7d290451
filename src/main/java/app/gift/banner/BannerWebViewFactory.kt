/*
 * Builds the H5 hybrid view for a GiftBannerView through the browser service, acting as a
 * no-argument function. When the page finishes, the web view is made transparent, added to the
 * owner's rootView if it has no parent, and click scheme 2 is sent. When an error occurs, every
 * child of rootView is removed. A patch redirect can supply the whole result or skip either
 * callback.
 */
package app.gift.banner

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import com.bytedance.android.live.browser.IBrowserService
import app.core.ServiceLocator
import app.hybrid.HybridView
import kotlin.jvm.internal.Lambda

class BannerWebViewFactory(
    @JvmField val owner: GiftBannerView,
    @JvmField val context: Context
) : Lambda<HybridView>(0), () -> HybridView {

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun invoke(): HybridView {
        val result = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 62261)
        if (result.isSupported) {
            return result.result as HybridView
        }
        // The service comes from ServiceLocator at each invocation, so each call creates a new web
        // view record.
        val service = ServiceLocator.getService(IBrowserService::class.java)
        return service.createWebViewRecord(
            context as Activity,
            object : IBrowserService.PageFinishedListener {
                override fun onPageFinished(webView: WebView, url: String) {
                    if (com.meituan.robust.PatchProxy.proxy(arrayOf(webView, url), this, changeQuickRedirect, false, 62259).isSupported) {
                        return
                    }
                    // Color 0 is fully transparent, so the banner background shows through the
                    // page.
                    webView.setBackgroundColor(0)
                    // A view can have only one parent, so this check stops a repeated page-finish
                    // from adding the web view a second time.
                    if (webView.parent == null) {
                        owner.rootView.addView(webView)
                    }
                    owner.sendClickScheme(2)
                }
            },
            object : IBrowserService.ErrorListener {
                override fun onError(webView: WebView, url: String, msg: String) {
                    if (com.meituan.robust.PatchProxy.proxy(arrayOf(webView, url, msg), this, changeQuickRedirect, false, 62260).isSupported) {
                        return
                    }
                    // This clears the whole banner root, including any label or native view, not
                    // just this web view.
                    owner.rootView.removeAllViews()
                }
            }
        )
    }
}
