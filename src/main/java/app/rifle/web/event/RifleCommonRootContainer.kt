package app.rifle.web.event

import android.widget.PopupWindow
import com.bytedance.android.live.browser.webview.SSWebView
import lib.ies.hybrid.bullet.common.api.kit.KitTypeProvider

/**
 * The root container of a Rifle page (web or Lynx): the page's web view, the kit instance that runs
 * the page, the container's options ([containerDelegateBundle]) and the callback that closes the
 * container. The page events of this package act on it (a reload click reloads [webView], a close
 * event whose id is this page's runs [closeCallback], loading and progress events refresh the
 * container's view, [containerConfig]); once a web view is set, its over-scrolls and scroll
 * changes go to the options' listeners.
 */
open class RifleCommonRootContainer {

    /** Closes the container that shows the page. */
    interface CloseCallback {
        fun onClosed()
    }

    /**
     * The view that shows the page (RifleContainerView sets itself as [containerConfig]): the page's
     * loading and progress events make it refresh its loading view and its progress bar.
     */
    interface ContainerView {
        fun updateLoadingState()

        fun updateProgressBar()
    }

    /** The title bar's more menu (open in browser, refresh, copy link), shown in a popup window. */
    class MoreMenu {
        var popupWindow: PopupWindow? = null
    }

    var moreMenu: MoreMenu? = null

    /** The web view's event delegate, which keeps the page's "disableIntercept" rules. */
    var webViewEventDelegate: RedPacketInfo? = null

    /** The url of the page the web view shows now (null without a web view). */
    val currentUrl: String?
        get() = webView?.url

    var webView: SSWebView? = null
        set(value) {
            field = value
            value?.overScrollListener = OverScrollForwarder(this)
            value?.scrollChangeListener = WebScrollForwarder(this, value)
        }

    /** The kit instance that runs the page; for a Lynx page a close event names its hash code. */
    var kitInstance: KitTypeProvider? = null

    /** The options the container was opened with (their scroll listeners among them). */
    var containerDelegateBundle: ContainerOptions? = null

    lateinit var closeCallback: CloseCallback

    var containerConfig: ContainerView? = null
}
