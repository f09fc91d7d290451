/*
 * Hides the presenter's gatherView, then calls clearAndShowNextGather.
 */
package app.carnival.ui

import app.common.util.visibleOrInvisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayNextHotMessageAction(val presenter: HotMsgGatherManager) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 70380).isSupported) return
        // The view is hidden before advancing; when gatherView is null the hide is skipped but
        // clearAndShowNextGather still runs.
        presenter.gatherView?.visibleOrInvisible(false)
        presenter.clearAndShowNextGather()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
