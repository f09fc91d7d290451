/*
 * Callback that reports an opened interactive game show by passing a fixed reason string to the
 * owning presenter's updateCallback; it does nothing when no updateCallback is set.
 */
package audience.morepanel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameShowCallback(val owner: AudienceMorePanelPresenter) : Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 46535).isSupported) {
            return
        }
        owner.updateCallback?.invoke("open interact game show")
    }
}
