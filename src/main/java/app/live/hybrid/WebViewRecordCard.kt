/*
 * Backs HybridCard with a HybridView created by the browser service. The open method builds a full
 * hybrid view from all of its arguments, while openWithCallbacks builds a bare web view record
 * that gets its page later through loadUrl. All other methods forward to the stored record and do
 * nothing until one of the open methods has set it.
 */
package app.live.hybrid

import android.app.Activity
import android.view.View
import app.core.ServiceLocator
import app.hybrid.HybridView
import app.live.hybrid3.BrowserListener
import app.live.hybrid3.LynxThreadStrategy
import com.bytedance.android.live.browser.IBrowserService

/**
 * WebViewRecord 实现的 HybridCard
 */
class WebViewRecordCard : HybridCard {

    /**
     * Set by whichever open method ran last; while it is null, isReady returns false.
     */
    private var browserRecord: HybridView?=null

    override fun open(
        activity: Activity,
        type: Int,
        url: String,
        isTransparent: Boolean,
        threadStrategy: LynxThreadStrategy,
        browserListener: BrowserListener?
    ) {
        browserRecord = ServiceLocator.getService(IBrowserService::class.java)
            .createHybridView(activity, type, url, isTransparent, threadStrategy, browserListener)
    }

    /**
     * Gives the same result as getHybridView, since both return the record's inner view.
     */
    override fun getView(): View? {
        return browserRecord?.getHybridView()
    }

    override fun openWithCallbacks(
        activity: Activity,
        url: String,
        pageCallback: IBrowserService.PageFinishedListener?,
        loadCallback: IBrowserService.ReceivedErrorListener?,
        sourceSpm: String
    ) {
        // The url argument is not used here; the page is loaded later through loadUrl. The
        // service's web view record takes no source SPM, so sourceSpm is not passed on.
        browserRecord = ServiceLocator.getService(IBrowserService::class.java)
            ?.createWebViewRecord(activity, pageCallback, loadCallback)
    }

    override fun loadUrl(url: String) {
        browserRecord?.loadUrl(url)
    }

    override fun getHybridView(): View? {
        return browserRecord?.getHybridView()
    }

    /**
     * True once an open call has produced a record, whether or not a page has loaded.
     */
    override fun isReady(): Boolean {
        return browserRecord != null
    }

    override fun <T : Any> sendJsEvent(event: String, params: T) {
        browserRecord?.sendJsEvent(event, params)
    }

    override fun release() {
        browserRecord?.release()
    }
}
