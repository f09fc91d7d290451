/*
 * Pairs a fixed name with a status string that can be replaced. setStatus writes the new value
 * unless a PatchProxy handler claims the call, in which case the field stays unchanged.
 */
package app.live.interaction

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class NameStatusPair(
    @JvmField val name: String,
    @JvmField var status: String
) {
    fun setStatus(status: String) {
        if (PatchProxy.proxy(
                arrayOf(status),
                this,
                changeQuickRedirect,
                false,
                42125
            ).isSupported
        ) {
            return
        }
        this.status = status
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
