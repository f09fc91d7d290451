/*
 * Wraps one ViewCallback and forwards each overridden callback to it unchanged, except tryRecover,
 * which also tells the host view when recovery succeeds. Every method first passes its arguments
 * to the Robust PatchProxy, along with its own method number. If the proxy reports the call as
 * supported, the method returns at once and the delegate is never reached. In that case tryRecover
 * returns the patch's result. Both delegate fields hold the same constructor argument, so all
 * calls end at one object.
 */
package annie.hybrid.popup

import android.view.View
import hybrid.model.HybridType
import app.view.ViewCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 视图代理
 */
class HybridViewProxy(
    val hostView: HybridHost,
    delegate: ViewCallback
) : ViewCallback {
    /**
     * Only tryRecover reads this field. It refers to the same object as secondaryDelegate.
     */
    val primaryDelegate: ViewCallback = delegate
    /**
     * Every forwarded call except tryRecover goes through this field.
     */
    val secondaryDelegate: ViewCallback = delegate

    /**
     * Returns the delegate's answer unchanged. The host is notified only when the answer is true.
     */
    override fun tryRecover(code: Int, errorMessage: String): Boolean {
        // The arguments are boxed into an array in parameter order. The number 767 is unique to
        // this method; every other method in the class passes a different one.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(code, errorMessage),
            this,
            changeQuickRedirect,
            false,
            767
        )
        // The patch result is cast to Boolean without a check. A patch for this method must return
        // a Boolean, or the cast throws ClassCastException.
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The order matters here: the delegate finishes its own recovery before
        // hostView.onRecoverSuccess runs. A false result skips the host completely.
        val recovered = primaryDelegate.tryRecover(code, errorMessage)
        if (recovered) hostView.onRecoverSuccess()
        return recovered
    }

    /**
     * This method and the ones below it are plain pass-throughs: first the proxy check, then the
     * same call with the same arguments on secondaryDelegate.
     */
    override fun bindView(hybridView: View) {
        if (PatchProxy.proxy(arrayOf(hybridView), this, changeQuickRedirect, false, 781).isSupported) {
            return
        }
        secondaryDelegate.bindView(hybridView)
    }

    override fun reset() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 775).isSupported) {
            return
        }
        secondaryDelegate.reset()
    }

    override fun hide() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 769).isSupported) {
            return
        }
        secondaryDelegate.hide()
    }

    override fun applyTags(hybridView: View, stateKeys: Set<String>) {
        if (PatchProxy.proxy(arrayOf(hybridView, stateKeys), this, changeQuickRedirect, false, 789).isSupported) {
            return
        }
        secondaryDelegate.applyTags(hybridView, stateKeys)
    }

    override fun setEnabled(enabled: Boolean) {
        // A Boolean argument is passed to the proxy as a byte, 1 for true and 0 for false. For
        // example, setEnabled(false) sends 0. The delegate still receives the original Boolean.
        if (PatchProxy.proxy(
                arrayOf(if (enabled) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                779
            ).isSupported
        ) {
            return
        }
        secondaryDelegate.setEnabled(enabled)
    }

    override fun clear() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 786).isSupported) {
            return
        }
        secondaryDelegate.clear()
    }

    override fun refresh() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 774).isSupported) {
            return
        }
        secondaryDelegate.refresh()
    }

    override fun pause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 787).isSupported) {
            return
        }
        secondaryDelegate.pause()
    }

    override fun resume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 772).isSupported) {
            return
        }
        secondaryDelegate.resume()
    }

    override fun dispose() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 778).isSupported) {
            return
        }
        secondaryDelegate.dispose()
    }

    /**
     * Nullable arguments, including null, go into the proxy array and on to the delegate as they
     * are, with no null check here.
     */
    override fun bindText(view: View?, key: String?, text: String?) {
        if (PatchProxy.proxy(arrayOf(view, key, text), this, changeQuickRedirect, false, 770).isSupported) {
            return
        }
        secondaryDelegate.bindText(view, key, text)
    }

    override fun applyConfig(view: View, hybridType: HybridType) {
        if (PatchProxy.proxy(arrayOf(view, hybridType), this, changeQuickRedirect, false, 773).isSupported) {
            return
        }
        secondaryDelegate.applyConfig(view, hybridType)
    }

    override fun showError(code: Int, errorMessage: String) {
        if (PatchProxy.proxy(arrayOf(code, errorMessage), this, changeQuickRedirect, false, 776).isSupported) {
            return
        }
        secondaryDelegate.showError(code, errorMessage)
    }

    /**
     * The code and errorMessage reach the delegate unchanged. This layer does not interpret or
     * filter them.
     */
    override fun setViewAttr(view: View?, code: Int, errorMessage: String?) {
        if (PatchProxy.proxy(arrayOf(view, code, errorMessage), this, changeQuickRedirect, false, 782).isSupported) {
            return
        }
        secondaryDelegate.setViewAttr(view, code, errorMessage)
    }

    override fun setChecked(view: View?, checked: Boolean) {
        // Same byte encoding as setEnabled: checked becomes 1 or 0 in the proxy array.
        if (PatchProxy.proxy(
                arrayOf(view, if (checked) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                768
            ).isSupported
        ) {
            return
        }
        secondaryDelegate.setChecked(view, checked)
    }

    /**
     * The host is not notified here. Only a successful tryRecover calls back into hostView.
     */
    override fun onLoadSuccess(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 765).isSupported) {
            return
        }
        secondaryDelegate.onLoadSuccess(view)
    }

    override fun onRelease() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 777).isSupported) {
            return
        }
        secondaryDelegate.onRelease()
    }

    override fun start() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 784).isSupported) {
            return
        }
        secondaryDelegate.start()
    }

    override fun stop() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 764).isSupported) {
            return
        }
        secondaryDelegate.stop()
    }

    override fun showLoading() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 783).isSupported) {
            return
        }
        secondaryDelegate.showLoading()
    }

    override fun hideLoading() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 780).isSupported) {
            return
        }
        secondaryDelegate.hideLoading()
    }

    override fun showEmpty() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 788).isSupported) {
            return
        }
        secondaryDelegate.showEmpty()
    }

    override fun showRetry() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 763).isSupported) {
            return
        }
        secondaryDelegate.showRetry()
    }

    /**
     * Only reportable is byte-encoded. scheme and fallbackUrl are passed to the proxy and the
     * delegate as they are.
     */
    override fun trackEvent(scheme: String, fallbackUrl: String, reportable: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(scheme, fallbackUrl, if (reportable) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                766
            ).isSupported
        ) {
            return
        }
        secondaryDelegate.trackEvent(scheme, fallbackUrl, reportable)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
