/*
 * Hides the presenter's carnivalView, then calls finishAndPlayNext.
 */
package app.carnival.ui

import app.common.util.visibleOrInvisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayNextMessageAction(val presenter: HotMsgGatherManager) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 70379).isSupported) return
        // The view is hidden before advancing; when carnivalView is null the hide is skipped but
        // finishAndPlayNext still runs.
        presenter.carnivalView?.visibleOrInvisible(false)
        presenter.finishAndPlayNext()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
