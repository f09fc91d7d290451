/*
 * Holds the raw pbRequestSwitches text that SwitchCallAdapter parses as JSON, with equality,
 * hashing and the text form all based on that one field, each open to replacement by a PatchProxy
 * patch.
 */
package app.network.api

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal data class PbAdapterConfig(val pbRequestSwitches: String?) {

    override fun toString(): String {
        val patch = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 28391)
        return if (patch.isSupported) patch.result as String else "PbAdapterConfig(pbRequestSwitches=$pbRequestSwitches)"
    }

    override fun hashCode(): Int {
        val patch = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 28388)
        // A null pbRequestSwitches hashes to 0, and two configs with null switches compare equal.
        return if (patch.isSupported) patch.result as Int else pbRequestSwitches?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        val patch = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 28390)
        if (patch.isSupported) {
            return patch.result as Boolean
        } else if (this === other) {
            return true
        } else if (other !is PbAdapterConfig) {
            return false
        } else {
            // other is already known to be a PbAdapterConfig here, so the cast and the !! cannot
            // fail.
            val f = other as PbAdapterConfig?
            return this.pbRequestSwitches == f!!.pbRequestSwitches
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
