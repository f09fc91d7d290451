/*
 * Serves as the success callback when saving the ask-explain setting. The returned ExplainRequest
 * is discarded because the switch already shows the value that was sent.
 */
package app.live.comment

import app.broadcast.resolution.ExplainRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public object AskExplainSuccessIgnorer : (ExplainRequest) -> Unit {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(event: ExplainRequest) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 43841).isSupported) return
    }
}
