package annie.hybrid.view

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import app.hybrid.callback.HybridContainerBase
import app.hybrid.param3.CommonPageParam
import app.live.web.bridge.view.ViewContainer
import app.service.bridge.StateListener
import app.view.ViewCallback
import com.bytedance.android.annie.view.WebTalnoDorView
import com.meituan.robust.ChangeQuickRedirect
import hybrid.bridge.JsEventData
import hybrid.view.fragment.HybridFragment

/**
 * The hybrid page fragment shown in pages, popups and bottom sheets. A sheet host sets
 * [sheetState], shows or hides [collapsedView] and fades [maskView] as the sheet moves, then
 * calls [onSheetStateChanged] / [onSheetSlide], which subclasses override to react.
 */
open class AnnieFragment : HybridFragment() {

    /** The main-thread handler that callbacks from other threads post the page's view changes to. */
    var handler: Handler? = Handler(Looper.getMainLooper())

    /** The page's risk hint banner (the web-safety check shows it for a risky page); null without one. */
    var talnoDorView: WebTalnoDorView? = null

    /** The last bottom-sheet state reported by the host. */
    @JvmField
    var sheetState: Int = 0

    /** The view shown only while the sheet is collapsed. */
    @JvmField
    var collapsedView: View? = null

    /** The dimming view over the page whose alpha follows the sheet. */
    @JvmField
    var maskView: View? = null

    /** Set while the host has turned off the light status bar for an expanded sheet. */
    @JvmField
    var statusBarAdjusted: Boolean = false

    /** A fixed sheet height in pixels; 0 or less means the default height. */
    @JvmField
    var customHeight: Int = 0

    @JvmField
    var statusBarAdjustable: Boolean = true

    /** Hears the page's loading and lifecycle. */
    @JvmField
    var commonLifecycle: ViewCallback? = null

    @JvmField
    var stateListener: StateListener? = null

    /** The title bar's text view, when the page has one. */
    @JvmField
    var titleView: TextView? = null

    var title: String = ""
        private set

    /** The page's params: its web and popup settings (title, whether the page's own title is used). */
    @JvmField
    var pageParam: CommonPageParam? = null

    /** The page's content root; it turns white while the error view shows. */
    @JvmField
    var contentView: View? = null

    /** The loading view over the page, hidden once a load ends. */
    @JvmField
    var loadingContainer: ViewContainer? = null

    /** The error view, shown in place of the hybrid view when a load failed. */
    @JvmField
    var errorContainer: ViewContainer? = null

    /** Set when the current load failed; a new load or [resetErrorState] clears it. */
    @JvmField
    var hasError: Boolean = false

    /** Set while the page is loaded: true once a load has ended, whether or not it failed. */
    var isLoadFinished: Boolean = false
        private set

    /** Set to clear the WebView's history once the next load has finished. */
    @JvmField
    var clearHistoryPending: Boolean = false

    /** The page's container runtime; a WebView that finishes a load is set up on it. */
    @JvmField
    var hybridSession: HybridContainerBase? = null

    /** The frame the page's views are posted to from other threads. */
    @JvmField
    var dialogManager: View? = null

    /** The view a page video shows full screen, and the callback that ends it. */
    @JvmField
    var customView: View? = null

    @JvmField
    var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /** The frame that holds [customView] over the page. */
    @JvmField
    var fullscreenContainer: FrameLayout? = null

    /** What the title bar's share button shares; null until the page gives it. */
    @JvmField
    var snapshotBitmap: JsEventData? = null

    /** The tag this page is registered under in FragmentRegistry: its fragment tag, else its class name. */
    fun getFragmentTag(): String = tag ?: javaClass.name

    /** A load has ended; [loaded] tells whether the page is now shown. */
    fun updateLoadingState(loaded: Boolean) {
        isLoadFinished = loaded
    }

    /** Forgets the failure of the last load, so the next one starts clean. */
    fun resetErrorState() {
        hasError = false
    }

    /** The WebView that the page's runtime session last finished a load in. */
    @JvmField
    var sessionWebView: WebView? = null

    /** Sets up a WebView that has finished a load for the page's runtime session: records it as the session's view. */
    fun initWebView(webView: WebView) {
        sessionWebView = webView
    }

    var isSuspended: Boolean = false
        private set

    open fun isStatusBarAdjustable(): Boolean = statusBarAdjustable

    /** Hook for subclasses, called after the host has applied a new sheet state. */
    open fun onSheetStateChanged(newState: Int) {}

    /** Hook for subclasses, called after the mask has followed the sheet's offset. */
    open fun onSheetSlide(slideOffset: Float) {}

    /** Sets the page title; an empty title clears it. */
    fun updateTitle(title: String) {
        this.title = title
        titleView?.text = title
    }

    /** A suspended page pauses its web view until it is resumed. */
    override fun setSuspended(isSuspended: Boolean) {
        this.isSuspended = isSuspended
        val webView = getHybridView() as? WebView ?: return
        if (isSuspended) webView.onPause() else webView.onResume()
    }

    override fun reload() {
        (getHybridView() as? WebView)?.reload()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun hybridComponentOf(fragment: AnnieFragment): AnnieFragment? =
            fragment.takeIf { it.getHybridView() != null }

        /** [initWebView] for a task posted from another thread (WebViewInitTask). */
        @JvmStatic
        fun setupWebView(fragment: AnnieFragment, webView: WebView) {
            fragment.initWebView(webView)
        }

        /** Ends a full-screen video: removes its view and tells the page through its callback. */
        @JvmStatic
        fun dismissFullscreen(fragment: AnnieFragment) {
            val view = fragment.customView ?: return
            fragment.fullscreenContainer?.removeView(view)
            fragment.fullscreenContainer?.visibility = View.GONE
            fragment.customView = null
            fragment.customViewCallback?.onCustomViewHidden()
            fragment.customViewCallback = null
        }

        @JvmStatic
        fun onHideFullscreenVideo(fragment: AnnieFragment) {
            (fragment.getHybridView() as? WebView)?.webChromeClient?.onHideCustomView()
        }
    }
}
