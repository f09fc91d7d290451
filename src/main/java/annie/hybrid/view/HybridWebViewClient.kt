/*
 * Drives an AnnieFragment's screen from WebView callbacks: titles go to its titleView, full-screen
 * video goes into its fullscreenContainer, and page loads switch between the hybrid container, the
 * loading container and the error container. The fragment's hasError flag links the load
 * callbacks: onPageStarted clears it, onPageUpdated sets it, and onPageFinished reads it before
 * calling resetErrorState. onPageFinished also consumes the one-shot clearHistoryPending flag and
 * starts WebView setup, either on the main thread or by posting to dialogManager. Each override
 * returns early when PatchProxy reports that a patch took the call.
 */
package annie.hybrid.view

import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import annie.AnnieServices
import app.hybrid.container.bridge.HybridCardView
import app.annie.webcard.BaseChromeClient
import com.bytedance.android.annie.R
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 混合运行时的 WebView 客户端扩展。
 *
 * 继承自 [BaseChromeClient]，处理页面标题、全屏 View 和页面加载回调。
 */
class HybridWebViewClient(
    private val hybridContext: HybridCardView,
    private val fragment: AnnieFragment
) : BaseChromeClient() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** 页面标题更新回调 — 同步到外层 Fragment 的标题栏 */
    override fun onPageTitleUpdated(view: WebView?, s: String?) {
        if (PatchProxy.proxy(
                arrayOf(view, s),
                this, changeQuickRedirect, false, 904
            ).isSupported
        ) {
            return
        }
        super.onPageTitleUpdated(view, s)
        val webParam = fragment.pageParam?.webParam
        // All conditions must hold: useReceivedTitle is on, an activity is attached, and the title
        // is neither null, empty nor about:blank. For example, a page titled about:blank leaves
        // the current title text unchanged.
        if (webParam != null && webParam.useReceivedTitle && fragment.activity != null && !s.isNullOrEmpty() && s != "about:blank") {
            fragment.titleView?.text = s
        }
    }

    /**
     * 显示全屏 View。
     *
     * 如果已有全屏 View，直接回调 onCustomViewHidden 并返回。
     *
     * @param view     全屏显示的 View
     * @param callback 退出全屏时的回调
     */
    override fun showCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        if (PatchProxy.proxy(
                arrayOf(view, callback),
                this, changeQuickRedirect, false, 902
            ).isSupported
        ) {
            return
        }
        // With full screen disabled, the request is dropped without calling onCustomViewHidden on
        // the callback.
        if (!AnnieServices.settings.isEnableVideoFullScreen) {
            return
        }
        // Only one custom view is kept at a time. A second request is refused at once through its
        // callback, which must then be non-null or a NullPointerException is thrown.
        if (fragment.customView != null) {
            if (callback == null) throw NullPointerException()
            callback.onCustomViewHidden()
            return
        }
        // The title bar is hidden and the callback stored before the view enters the container;
        // from here on fragment.customView is non-null and blocks further requests.
        fragment.titleView?.visibility = View.GONE
        fragment.customViewCallback = callback
        fragment.fullscreenContainer?.addView(view)
        fragment.customView = view
        UIUtils.requestOrienation(fragment.activity, true)
        fragment.fullscreenContainer?.visibility = View.VISIBLE
        fragment.fullscreenContainer?.requestFocus()
    }

    /**
     * 页面开始加载 — 清除错误标记，隐藏错误视图；
     * 非 about:blank 时显示 hybrid 容器并把内容背景设为透明。
     */
    override fun onPageStarted(view: View?, s: String?, bitmap: Bitmap?, z: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(view, s, bitmap, (if (z) 1 else 0).toByte()),
                this, changeQuickRedirect, false, 900
            ).isSupported
        ) {
            return
        }
        super.onPageStarted(view, s, bitmap, z)
        // Clearing the flag here means an earlier error cannot show the error view at the next
        // onPageFinished unless onPageUpdated sets it again.
        fragment.hasError = false
        fragment.errorContainer?.hide()
        // For about:blank the hybrid container and background keep their state. For any other URL,
        // including null, the container is shown and the content background is set to fully
        // transparent.
        if (s != "about:blank") {
            val findViewById = fragment.view?.findViewById<FrameLayout>(R.id.hybrid_view_container)
            findViewById?.visibility = View.VISIBLE
            fragment.contentView?.setBackgroundColor(Color.parseColor("#00000000"))
        }
    }

    /**
     * 标记错误状态。
     */
    override fun onPageUpdated(view: View?, oldurl: String?, newurl: String?) {
        if (PatchProxy.proxy(
                arrayOf(view, oldurl, newurl),
                this, changeQuickRedirect, false, 901
            ).isSupported
        ) {
            return
        }
        super.onPageUpdated(view, oldurl, newurl)
        // Set on every page update, after super runs. Because onPageFinished reads this flag, an
        // update between start and finish makes the finished load show the error view.
        fragment.hasError = true
    }

    /**
     * 页面加载完成 — 隐藏 loading，出错时显示错误视图，更新标题，
     * 按需清除历史记录，并初始化 WebView。
     *
     * @param view WebView
     * @param url  加载完成的 URL
     */
    override fun onPageFinished(view: View?, url: String?) {
        if (PatchProxy.proxy(
                arrayOf(view, url),
                this, changeQuickRedirect, false, 903
            ).isSupported
        ) {
            return
        }
        super.onPageFinished(view, url)
        fragment.loadingContainer?.hide()
        // The white background, hidden hybrid container and visible error view reverse what
        // onPageStarted set up for a non-blank URL.
        if (fragment.hasError) {
            fragment.contentView?.setBackgroundColor(Color.parseColor("white"))
            val findViewById =
                fragment.view?.findViewById<FrameLayout>(R.id.hybrid_view_container)
            findViewById?.visibility = View.GONE
            fragment.errorContainer?.show()
        }
        // hasError is read above before resetErrorState runs, so these two steps must keep this
        // order.
        fragment.resetErrorState()
        WebUtils.sendVisibilityEvent(hybridContext.getMCurrentHybridComponent(), true)
        if (view is WebView) {
            // The WebView title is applied first, and a non-blank popupParam title then overwrites
            // it; a popup title made only of spaces is ignored.
            val title = view.title
            if (title != null) {
                fragment.titleView?.text = title
            }
        }
        val params = fragment.pageParam?.popupParam
        if (params != null) {
            val title2 = params.title
            if (title2 != null && !title2.isBlank()) {
                fragment.titleView?.text = title2
            }
        }
        if (fragment.clearHistoryPending) {
            (view as? WebView)?.clearHistory()
            // The pending flag is cleared even when view is not a WebView, so history is cleared
            // at most once per request.
            fragment.clearHistoryPending = false
        }
        if (fragment.hybridSession != null && view is WebView) {
            val view2 = view as WebView
            // This check uses AnnieFragment's hook with index 977 and the fragment as target.
            // WebView setup happens only when no patch takes the call and hybridSession is set.
            if (!PatchProxy.proxy(
                    arrayOf(view2),
                    fragment,
                    AnnieFragment.changeQuickRedirect,
                    false,
                    977
                ).isSupported) {
                // On the main looper initWebView runs at once. Otherwise a WebViewInitTask is
                // posted to dialogManager, and nothing happens if dialogManager is not a
                // FrameLayout.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    fragment.initWebView(view2)
                } else {
                    val findViewById3 = fragment.dialogManager as? FrameLayout
                    findViewById3?.post(WebViewInitTask(fragment, view2))
                }
            }
        }
    }

    override fun onHistoryCleared() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 905).isSupported) {
            return
        }
        // Clearing WebView history also makes the fragment leave full screen.
        AnnieFragment.dismissFullscreen(fragment)
    }

    /**
     * SSL 错误处理 — 重置错误状态。
     */
    override fun onSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if (PatchProxy.proxy(
                arrayOf(view, handler, error),
                this, changeQuickRedirect, false, 899
            ).isSupported
        ) {
            return
        }
        super.onSslError(view, handler, error)
        // The superclass handles the SSL error first; the fragment's error state is reset only
        // afterwards.
        fragment.resetErrorState()
    }
}
