/*
 * Tears down a WebView. It blanks the content, drops both clients, detaches the view from its
 * parent and stops loading. It then turns off JavaScript, clears cache and history, hides the view
 * and destroys it, ignoring any error thrown by destroy.
 */
package app.flags

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * WebView 资源释放
 */
object WebViewReleaser {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * A null webView does nothing.
     */
    fun release(webView: WebView?) {
        if (PatchProxy.proxy(arrayOf(webView), this, changeQuickRedirect, false, 60683).isSupported) return

        webView?.apply {
            // 加载空内容
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webChromeClient = null
            webViewClient = null
            // 从父容器中移除
            val parent = parent
            if (parent != null && parent is ViewGroup) {
                parent.removeView(this)
            }
            // 停止加载并关闭 JavaScript
            stopLoading()
            settings.javaScriptEnabled = false
            // Passing true also deletes the on-disk cache files, not only the in-memory cache.
            clearCache(true)
            clearHistory()
            removeAllViews()
            visibility = View.GONE
            try {
                destroy()
            } catch (_: Throwable) {
                // 忽略销毁时的异常
            }
        }
    }
}
