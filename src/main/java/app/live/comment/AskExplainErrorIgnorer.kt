/*
 * Serves as the failure callback for the ask-explain setting query and discards the error, so the
 * switch keeps its current state.
 */
package app.live.comment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public object AskExplainErrorIgnorer : (Throwable) -> Unit {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(error: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(error), this, changeQuickRedirect, false, 43840).isSupported) return
    }
}
