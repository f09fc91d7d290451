package app.rifle.web.event

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import g.a.r.b.c.b.WebKitInstance
import hybrid.kit.container.core.ui.activity.root.RootContainer
import g.a.r.b.e.h.g.TypedParams
import g.a.r.b.f.a.ActivityLifecycleDelegate
import g.a.r.b.f.a.z.ViewComponent
import kit.process.HostContext
import rifle.bundle.settings.preload.PreloadSettings
import rifle.container.RifleContainer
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
open class RifleCommonRootContainer : RootContainer {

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

    /**
     * The container that shows this root (its RifleContainerView or RifleContainerActivity sets
     * itself); the page's loading and progress events reach it when it is a [ContainerView].
     */
    var containerConfig: ContainerCapabilities? = null

    /**
     * The page's navigation-bar style as the page last set it ("1": the first style; the title bar
     * style event switches a "1" page to "3"); null before the page set one.
     */
    var bizName: String? = null

    /** The params the page was opened with (its title, whether it hides the title bar). */
    var webParams: PreloadSettings? = null

    /** The line under the title bar, and the title bar's background; null until a title bar has them. */
    var navBarDivider: View? = null
    var titleBarBackground: View? = null

    /** The title bar container of the root layout ([createRootLayout]); null before it. */
    var titleBarContainer: ViewGroup? = null

    /** The title bar: its back button and title, in [titleBarContainer]. */
    val titleBarController: TitleBarController by lazy { TitleBarController(this) }

    /** Hides the title bar container. */
    fun hideTitleBar() {
        titleBarContainer?.visibility = View.GONE
    }

    /** The activity the page is shown in (set by RifleContainerView once its wrapper knows it). */
    var shownActivity: Activity? = null

    fun setActivity(activity: Activity) {
        shownActivity = activity
    }

    /** The container settings and the context this root was loaded with. */
    var rifleContainer: RifleContainer? = null
    var context: Context? = null

    /** Whether the page's download state is bound (between the container's start and stop). */
    var downloadBound = false

    /** Takes the container's settings; [reuse] and the parent view only matter to kits. */
    fun load(context: Context, rifleContainer: RifleContainer, reuse: Boolean, parent: ViewGroup? = null) {
        this.context = context
        this.rifleContainer = rifleContainer
    }

    /** Activity callbacks of this root: it releases itself when its activity is destroyed. */
    fun createActivityCallbacks(): ActivityLifecycleDelegate = object : ActivityLifecycleDelegate() {
        override fun onActivityDestroyed(activity: Activity) {
            release()
        }
    }

    fun onLoadStart(uri: Uri) {
        (containerConfig as? ContainerView)?.updateLoadingState()
    }

    /** Takes the web view of a web kit instance. */
    fun onKitViewCreated(viewComponents: List<ViewComponent<out View>>, uri: Uri, instance: HostContext, bottomIntercept: Boolean) {
        ((instance as? WebKitInstance)?.view as? SSWebView)?.let { webView = it }
    }

    fun onParamsParsed(instance: HostContext, uri: Uri, param: TypedParams) {}

    fun onLoadSuccess(view: View, uri: Uri, instance: HostContext) {
        (containerConfig as? ContainerView)?.updateLoadingState()
    }

    fun onLoadFail(uri: Uri, e: Throwable) {
        (containerConfig as? ContainerView)?.updateLoadingState()
    }

    fun bindDownload() {
        downloadBound = true
    }

    fun unbindDownload() {
        downloadBound = false
    }

    /** The root layout made by [createRootLayout]: a title bar container over a content container. */
    private var contentContainer: ViewGroup? = null

    /**
     * The page's root layout (a pre-rendered container lays itself into it): a vertical layout of
     * the title bar container (id rifle_title_bar_container) and the content container.
     */
    fun createRootLayout(context: Context): ViewGroup {
        val root = android.widget.LinearLayout(context)
        root.orientation = android.widget.LinearLayout.VERTICAL
        val titleBar = android.widget.FrameLayout(context)
        titleBar.id = com.bytedance.ies.android.rifle.impl.core.R.id.rifle_title_bar_container
        root.addView(titleBar, android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        titleBarContainer = titleBar
        val content = android.widget.FrameLayout(context)
        root.addView(content, android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        contentContainer = content
        return root
    }

    /** The content container of the root layout, null before [createRootLayout]. */
    fun findContentContainer(): ViewGroup? = contentContainer

    /** Drops the page's web view, its popup menu and its activity. */
    fun release() {
        moreMenu?.popupWindow?.dismiss()
        webView = null
        shownActivity = null
    }
}
