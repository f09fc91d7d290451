package annie.hybrid.view

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.service.bridge.StateListener
import app.view.ViewCallback
import com.meituan.robust.ChangeQuickRedirect
import hybrid.view.fragment.HybridFragment

/**
 * The hybrid page fragment shown in pages, popups and bottom sheets. A sheet host sets
 * [sheetState], shows or hides [collapsedView] and fades [maskView] as the sheet moves, then
 * calls [onSheetStateChanged] / [onSheetSlide], which subclasses override to react.
 */
open class AnnieFragment : HybridFragment() {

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

        @JvmStatic
        fun onHideFullscreenVideo(fragment: AnnieFragment) {
            (fragment.getHybridView() as? WebView)?.webChromeClient?.onHideCustomView()
        }
    }
}
