/*
 * Serves as the failure callback when saving the ask-explain setting and discards the error, so
 * the switch is not rolled back.
 */
package app.live.comment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public object AskExplainFailureIgnorer : (Throwable) -> Unit {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(error: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(error), this, changeQuickRedirect, false, 43842).isSupported) return
    }
}
