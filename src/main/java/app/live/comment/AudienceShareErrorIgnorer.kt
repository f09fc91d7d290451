/*
 * Serves as the failure callback for the audience-share room update and discards the error, so the
 * local preference stays unchanged.
 */
package app.live.comment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public object AudienceShareErrorIgnorer : (Throwable) -> Unit {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 43845).isSupported) return
    }
}
