/*
 * Adapts a card from the browser service to the HybridCard interface. Each open method converts
 * the URL to a Lynx or H5 scheme, gets a card from the service with a callback bound to the
 * original URL, and stores it. The other methods forward to that card and do nothing until an open
 * method has run.
 */
package app.live.hybrid

import android.app.Activity
import android.view.View
import app.core.ServiceLocator
import app.live.hybrid3.BrowserListener
import app.live.hybrid3.LynxThreadStrategy
import hybrid.HybridUrls
import com.bytedance.android.live.browser.IBrowserService

/**
 * Annie 实现的 HybridCard
 */
class AnnieHybridCard : HybridCard {

    /**
     * Replaced on each open call and null until then.
     */
    private var hybridCard: app.hybrid.component.HybridCard? = null

    override fun open(
        activity: Activity,
        type: Int,
        url: String,
        isTransparent: Boolean,
        threadStrategy: LynxThreadStrategy,
        browserListener: BrowserListener?
    ) {
        val lynxUri = HybridUrls.toLynxScheme(url)
        // 构建结果未被使用，加载时仍使用原始 lynxUri
        lynxUri.buildUpon()
            .appendQueryParameter("lynx_thread", "0")

        // CardLoadCallback is given the caller's original url rather than lynxUri.
        hybridCard = ServiceLocator.getService(IBrowserService::class.java).getHybridCard(
            activity,
            lynxUri,
            CardLoadCallback(browserListener, url)
        )
    }

    override fun openWithCallbacks(
        activity: Activity,
        url: String,
        pageCallback: IBrowserService.PageFinishedListener?,
        loadCallback: IBrowserService.ReceivedErrorListener?,
        sourceSpm: String
    ) {
        hybridCard = ServiceLocator.getService(IBrowserService::class.java).getHybridCard(
            activity,
            HybridUrls.toH5Scheme(url),
            AnnieLoadCallback(loadCallback, pageCallback, url)
        )
    }

    /**
     * Returns the card itself, which is a View, while getHybridView returns the view inside it.
     */
    override fun getView(): View? {
       return hybridCard
    }

    override fun loadUrl(url: String) {
        hybridCard?.loadUrl(url)
    }

    override fun isReady(): Boolean {
        return hybridCard != null
    }

    override fun getHybridView(): View? {
        return hybridCard?.hybridView
    }

    override fun <T : Any> sendJsEvent(event: String, params: T) {
        hybridCard?.sendJsEvent(event, params)
    }

    override fun release() {
        hybridCard?.release()
    }
}
