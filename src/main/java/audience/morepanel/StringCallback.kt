/*
 * Forwards whatever reason string it receives to the owning presenter's updateCallback, so callers
 * can report their own reason instead of a fixed one; it does nothing when none is set.
 */
package audience.morepanel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StringCallback(val owner: AudienceMorePanelPresenter) : Function1<String, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(s: String) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(s), this, changeQuickRedirect, false, 46533).isSupported) {
            return
        }
        owner.updateCallback?.invoke(s)
    }
}
