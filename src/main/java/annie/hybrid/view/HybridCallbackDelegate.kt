/*
 * Wraps a ViewCallback and passes every event on to it, with two additions: showError also
 * registers the host fragment in FragmentRegistry, and a failed tryRecover switches the host's
 * views to the error state. Each method first calls PatchProxy.proxy with its arguments and
 * returns early when the result isSupported. In that case tryRecover returns the redirected
 * Boolean instead. The host's contentView, loadingContainer, errorContainer and
 * hybrid_view_container are the shared state that tryRecover changes.
 */
package annie.hybrid.view

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import app.view.ViewCallback
import hybrid.model.HybridType
import com.bytedance.android.annie.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 混合运行时回调代理类。
 *
 * 作为 [ViewCallback] 的装饰器（Decorator），把所有事件转发给被装饰的回调，
 * 并在出错时更新 Fragment 的错误展示。
 *
 * 核心行为：
 * - [showError]：转发后把 Fragment 登记到 FragmentRegistry
 * - [tryRecover]：被装饰的回调未处理时显示错误视图
 *
 * @param host 宿主 Fragment 实例
 * @param callback 被装饰的原始回调
 */
class HybridCallbackDelegate(
    private val host: AnnieFragment,
    private val callback: ViewCallback
) : ViewCallback {

    /**
     * This is the same object as callback. The plain forwarding methods use this name, while
     * showError and tryRecover use callback, so both paths reach one wrapped instance.
     */
    private val delegate = callback

    /**
     * Because it lives in the companion object, this redirect slot is shared by all instances, and
     * every method here passes it to PatchProxy.proxy.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** 转发错误回调，并把 Fragment 登记到 FragmentRegistry */
    override fun showError(i: Int, errorMessage: String) {
        // When the redirect handles the call, neither the wrapped callback nor FragmentRegistry is
        // touched.
        if (PatchProxy.proxy(
                arrayOf(i, errorMessage),
                this, changeQuickRedirect, false, 918
            ).isSupported
        ) {
            return
        }
        callback.showError(i, errorMessage)
        // Runs on every showError call, after the wrapped callback has returned, keyed by the
        // host's fragment tag.
        FragmentRegistry.register(host.getFragmentTag(), host)
    }

    /**
     * 先交给被装饰的回调处理；它未处理时，在 Fragment 内显示错误视图，
     * 隐藏 loading 和 hybrid 容器。
     *
     * @return 被装饰回调的结果
     */
    override fun tryRecover(i: Int, errorMessage: String): Boolean {
        // A handled redirect supplies the Boolean result directly and skips both the wrapped
        // callback and the view changes.
        val result =
            PatchProxy.proxy(
                arrayOf(i, errorMessage),
                this, changeQuickRedirect, false, 911
            )
        if (result.isSupported) {
            return result.result as Boolean
        }
        val r1 = callback.tryRecover(i, errorMessage)
        // Only a false answer from the wrapped callback triggers the fallback error display; true
        // leaves the views as they are.
        if (!r1) {
            // The fallback sets a white content background, hides loading, shows the error
            // container and sets the hybrid container to GONE. Each step is skipped silently when
            // its view is null.
            host.contentView?.setBackgroundColor(Color.parseColor("white"))
            host.loadingContainer?.hide()
            host.errorContainer?.show()
            val hide =
                host.view?.findViewById<FrameLayout>(R.id.hybrid_view_container)
            hide?.visibility = View.GONE
        }
        // The wrapped callback's answer is returned unchanged, so a caller still sees false after
        // the error view has been shown.
        return r1
    }

    /** 绑定 HybridView，不做额外处理 */
    override fun bindView(hybridView: View) {
        if (PatchProxy.proxy(
                arrayOf(hybridView),
                this, changeQuickRedirect, false, 925
            ).isSupported
        ) {
            return
        }
        // Like the methods after it, this only forwards to the wrapped callback once the redirect
        // declines the call.
        delegate.bindView(hybridView)
    }

    override fun reset() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 920).isSupported) {
            return
        }
        delegate.reset()
    }

    override fun hide() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 913).isSupported) {
            return
        }
        delegate.hide()
    }

    override fun applyTags(view: View, set: Set<String>) {
        if (PatchProxy.proxy(
                arrayOf(view, set),
                this, changeQuickRedirect, false, 933
            ).isSupported
        ) {
            return
        }
        delegate.applyTags(view, set)
    }

    override fun setEnabled(z: Boolean) {
        // Boolean arguments go into the redirect's argument array as the byte 1 or 0; the wrapped
        // callback still receives the original Boolean.
        if (PatchProxy.proxy(
                arrayOf((if (z) 1 else 0).toByte()),
                this, changeQuickRedirect, false, 923
            ).isSupported
        ) {
            return
        }
        delegate.setEnabled(z)
    }

    override fun clear() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 930).isSupported) {
            return
        }
        delegate.clear()
    }

    override fun refresh() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 919).isSupported) {
            return
        }
        delegate.refresh()
    }

    override fun pause() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 931).isSupported) {
            return
        }
        delegate.pause()
    }

    override fun resume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 916).isSupported) {
            return
        }
        delegate.resume()
    }

    override fun dispose() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 922).isSupported) {
            return
        }
        delegate.dispose()
    }

    override fun bindText(view: View?, s: String?, s1: String?) {
        if (PatchProxy.proxy(
                arrayOf(view, s, s1),
                this, changeQuickRedirect, false, 914
            ).isSupported
        ) {
            return
        }
        delegate.bindText(view, s, s1)
    }

    override fun applyConfig(view: View, hybridType: HybridType) {
        if (PatchProxy.proxy(
                arrayOf(view, hybridType),
                this, changeQuickRedirect, false, 917
            ).isSupported
        ) {
            return
        }
        delegate.applyConfig(view, hybridType)
    }

    override fun setViewAttr(view: View?, i: Int, errorMessage: String?) {
        if (PatchProxy.proxy(
                arrayOf(view, i, errorMessage),
                this, changeQuickRedirect, false, 926
            ).isSupported
        ) {
            return
        }
        delegate.setViewAttr(view, i, errorMessage)
    }

    override fun setChecked(view: View?, z: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(view, (if (z) 1 else 0).toByte()),
                this, changeQuickRedirect, false, 912
            ).isSupported
        ) {
            return
        }
        delegate.setChecked(view, z)
    }

    override fun onLoadSuccess(view: View?) {
        if (PatchProxy.proxy(
                arrayOf(view),
                this, changeQuickRedirect, false, 909
            ).isSupported
        ) {
            return
        }
        delegate.onLoadSuccess(view)
    }

    override fun onRelease() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 921).isSupported) {
            return
        }
        delegate.onRelease()
    }

    override fun start() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 928).isSupported) {
            return
        }
        delegate.start()
    }

    override fun stop() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 908).isSupported) {
            return
        }
        delegate.stop()
    }

    override fun showLoading() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 927).isSupported) {
            return
        }
        delegate.showLoading()
    }

    override fun hideLoading() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 924).isSupported) {
            return
        }
        delegate.hideLoading()
    }

    override fun showEmpty() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 932).isSupported) {
            return
        }
        delegate.showEmpty()
    }

    override fun showRetry() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 907).isSupported) {
            return
        }
        delegate.showRetry()
    }

    override fun trackEvent(scheme: String, fallbackUrl: String, z: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(scheme, fallbackUrl, (if (z) 1 else 0).toByte()),
                this, changeQuickRedirect, false, 910
            ).isSupported
        ) {
            return
        }
        delegate.trackEvent(scheme, fallbackUrl, z)
    }
}
