/*
 * Callback for a cast-screen status change that passes a fixed reason to the presenter's
 * updateCallback and returns that call's result, or null when no updateCallback is set.
 */
package audience.morepanel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScreenStatusCallback(val owner: AudienceMorePanelPresenter) : Function0<Unit?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): Unit? {
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 46536)
            if (proxy.isSupported) {
                return proxy.result as Unit?
            }
        }
        return owner.updateCallback?.invoke("cast screen status")
    }
}
