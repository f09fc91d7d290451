/*
 * Reacts to load events from a hybrid view for the AnnieFragment given as host. A finished page
 * hides the host's loading container and marks loading as done. A received error shows the host's
 * error container and hides the view with id hybrid_view_container. Every override except
 * onPageStarted and onPageUpdated first asks PatchProxy, through the shared changeQuickRedirect
 * field, whether a patch takes the call, and returns early when it does.
 */
package annie.hybrid.view

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import app.hybrid.callback.HybridViewListener as HybridStatusListener
import com.bytedance.android.annie.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * AnnieFragment 中 HybridView 的加载状态监听。
 */
class HybridViewListener(private val host: AnnieFragment) : HybridStatusListener {

    /**
     * Lives in the companion object, so one hook is shared by all instances; each PatchProxy.proxy
     * call passes it along with that method's own index, such as 891 for bindView.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun bindView(hybridView: View) {
        // The default implementation inherited from the interface runs only when no patch takes
        // the call.
        if (PatchProxy.proxy(arrayOf(hybridView), this, changeQuickRedirect, false, 891).isSupported) {
            return
        }
        super.bindView(hybridView)
    }

    override fun restoreState(hybridView: View, stateKeys: Set<String>) {
        if (PatchProxy.proxy(arrayOf(hybridView, stateKeys), this, changeQuickRedirect, false, 898).isSupported) {
            return
        }
        // As in bindView, the inherited restoreState runs only when the patch check at index 898
        // is not supported.
        super.restoreState(hybridView, stateKeys)
    }

    /** 页面加载完成 — 隐藏 loading，更新加载状态 */
    override fun onPageFinished(view: View?, url: String?) {
        if (PatchProxy.proxy(
                arrayOf(view, url),
                this, changeQuickRedirect, false, 888
            ).isSupported
        ) {
            return
        }
        host.loadingContainer?.hide()
        // This second check uses AnnieFragment's own hook with index 997, passing the host and the
        // byte 1. updateLoadingState(true) runs only when that check is not supported, while the
        // loading container above has been hidden either way.
        if (!PatchProxy.proxy(arrayOf(host, (1).toByte()), null, AnnieFragment.changeQuickRedirect, true, 997).isSupported) {
            host.updateLoadingState(true)
        }
    }

    /**
     * 显示错误视图，隐藏 hybrid 容器。
     */
    override fun onReceivedError(view: View?, url: String?, description: String?) {
        if (PatchProxy.proxy(
                arrayOf(view, url, description), this, changeQuickRedirect,
                false, 895
            ).isSupported
        ) {
            return
        }
        // The error view is shown and the hybrid container hidden, so the two are never
        // visible together once this callback has run.
        val errorContainer = host.errorContainer
        errorContainer?.show()
        // If the host has no view yet, the lookup yields null and no container is hidden.
        val findViewById = host.view?.findViewById<FrameLayout>(R.id.hybrid_view_container)
        findViewById?.visibility = View.GONE
    }

    override fun onShow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 897).isSupported) {
        }
    }

    override fun onPageStarted(view: View?, url: String?, favicon: Bitmap?, z: Boolean) {
    }

    override fun onPageUpdated(view: View?, oldurl: String?, newurl: String?) {
    }

    override fun onHide() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 889).isSupported) {
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // The Boolean reaches the proxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(
                arrayOf((if (visible) 1 else 0).toByte()),
                this, changeQuickRedirect, false, 890
            ).isSupported
        ) {
        }
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 893).isSupported) {
        }
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 896).isSupported) {
        }
    }

    override fun onPageReady() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 892).isSupported) {
        }
    }

    override fun onDetach() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 894).isSupported) {
        }
    }

    override fun onError() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 887).isSupported) {
        }
    }
}
