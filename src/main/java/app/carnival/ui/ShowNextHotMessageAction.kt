/*
 * Hides the presenter's hotMsgView, then calls clearAndShowNext.
 */
package app.carnival.ui

import app.common.util.visibleOrInvisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowNextHotMessageAction(val presenter: HotMsgGatherManager) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 70378).isSupported) return
        // The view is hidden before advancing; when hotMsgView is null the hide is skipped but
        // clearAndShowNext still runs.
        presenter.hotMsgView?.visibleOrInvisible(false)
        presenter.clearAndShowNext()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
