/*
 * Wraps one show flag as an event value. Two events are equal exactly when their flags match, and
 * hashCode maps true to 1 and false to 0 so it agrees with equals. Only toString is routed through
 * the patch proxy.
 */
package g.a.a.a.bubble

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowBubbleEvent(@JvmField val show: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check also rejects null, so equals(null) is false.
        if (other !is ShowBubbleEvent) return false

        if (show != other.show) return false

        return true
    }

    override fun hashCode(): Int {
        return if (show) 1 else 0
    }

    override fun toString(): String {
        val patchProxyResult =
            PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 56268)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "ShowBubbleEvent(show=${show})"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
