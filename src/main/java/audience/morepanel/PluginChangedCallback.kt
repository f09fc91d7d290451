/*
 * Callback that reports a changed little plugin by passing a fixed reason string to the owning
 * presenter's updateCallback; it does nothing when no updateCallback is set.
 */
package audience.morepanel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PluginChangedCallback(val owner: AudienceMorePanelPresenter) : Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 46534).isSupported) {
            return
        }
        owner.updateCallback?.invoke("little plugin changed")
    }
}
