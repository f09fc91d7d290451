/*
 * Passes each view callback of a hybrid view on to the monitor of the owning card view, or drops
 * it when the owner has no monitor. Every override first hands its arguments to PatchProxy with
 * its own index and returns without forwarding when the proxy reports the call as supported. Most
 * callbacks map to one monitor call; onPageStarted also stamps the owner's start time, and
 * onReceivedTitle chooses its target by the hybrid kind given at construction.
 */
package app.hybrid.container.bridge

import android.graphics.Bitmap
import android.view.View
import app.platform.hybrid.core.api.container.DialogManager
import app.hybrid.callback.HybridViewListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Forwards hybrid view callbacks to the monitor of the owning [HybridCardView].
 */
internal class ViewEventForwarder(
    private val owner: HybridCardView,
    private val kind: DialogManager.HybridType,
) : HybridViewListener {

    override fun bindView(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 512).isSupported) return
        // The interface's default handling runs before the monitor sees the view.
        super.bindView(view)
        owner.monitor?.bindView(view)
    }

    override fun onShow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 520).isSupported) return
        owner.monitor?.reset()
    }

    override fun onHide() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 510).isSupported) return
        owner.monitor?.hide()
    }

    override fun restoreState(view: View, tagSet: Set<String>) {
        if (PatchProxy.proxy(arrayOf(view, tagSet), this, changeQuickRedirect, false, 521).isSupported) return
        // As in bindView, the default restore runs first, then the monitor gets the same view and
        // tag set.
        super.restoreState(view, tagSet)
        owner.monitor?.applyTags(view, tagSet)
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        // The Boolean reaches the proxy as a byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>(if (isVisibleToUser) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 511).isSupported) return
        owner.monitor?.setEnabled(isVisibleToUser)
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 516).isSupported) return
        owner.monitor?.clear()
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 519).isSupported) return
        owner.monitor?.refresh()
    }

    override fun onPageReady() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 515).isSupported) return
        owner.monitor?.pause()
    }

    override fun onDetach() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 517).isSupported) return
        owner.monitor?.resume()
    }

    override fun onError() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 508).isSupported) return
        owner.monitor?.dispose()
    }

    override fun onPageStarted(view: View?, url: String?, favicon: Bitmap?, condition: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, url, favicon, if (condition) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 513).isSupported) return
        // Stores the wall-clock time in milliseconds on the owner before the monitor is told of
        // the start.
        owner.startTime = System.currentTimeMillis()
        owner.monitor?.setChecked(view, condition)
    }

    override fun onReceivedTitle(view: View?, text: String?, title: String?) {
        if (PatchProxy.proxy(arrayOf(view, text, title), this, changeQuickRedirect, false, 514).isSupported) return
        // For LYNX the title goes to notifyError, with an empty string when it is null; for any
        // other kind the monitor gets view, text and title unchanged.
        if (kind == DialogManager.HybridType.LYNX) {
            // Lynx views report this to the owner as an error with code 400.
            HybridCardView.notifyError(owner, 400, title ?: "")
        } else {
            owner.monitor?.bindText(view, text, title)
        }
    }

    override fun onUrlLoad(view: View?, url: String?) {
        if (PatchProxy.proxy(arrayOf(view, url), this, changeQuickRedirect, false, 509).isSupported) return
        owner.monitor?.onLoadSuccess(view)
    }

    override fun onReceivedError(view: View?, url: String?, msg: String?) {
        if (PatchProxy.proxy(arrayOf(view, url, msg), this, changeQuickRedirect, false, 518).isSupported) return
        // The monitor is started before showLoading is called on it.
        owner.monitor?.start()
        owner.monitor?.showLoading()
    }

    companion object {
        /**
         * Read by every PatchProxy call in this class; while null, no call is diverted.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
