/*
 * Immutable value holding one flag, with equality and hash derived only from that flag, so two
 * instances with the same flag are interchangeable as map keys.
 */
package app.live.model3

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class EnterExtra(
    val isOfficialChannel: Boolean
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is EnterExtra) {
                if (this.isOfficialChannel == other.isOfficialChannel) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * Returns 1 for true and 0 for false, which stays consistent with equals.
     */
    override fun hashCode(): Int {
        val isOfficialChannel = this.isOfficialChannel
        if (isOfficialChannel) {
            return 1
        }
        return 0
    }

    override fun toString(): String {
        // Only toString is routed through PatchProxy; a supported result replaces the default
        // text.
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 89065)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else {
            "EnterExtra(isOfficialChannel=" + this.isOfficialChannel.toString() + ")"
        }
    }
}
