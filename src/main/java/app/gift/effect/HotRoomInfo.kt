/*
 * Holds one reading of temperature, UI frame rate and upstream frame rate as a value object with
 * hand-written equals, hashCode and toString. Each method first offers the call to PatchProxy when
 * the shared changeQuickRedirect is set, and returns the proxy's result if it reports the call as
 * supported; otherwise it runs its own body.
 */
package app.gift.effect

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class HotRoomInfo(
    val temperature: Float,
    val uiFPS: Double,
    val upStreamFPS: Double
) {
    /**
     * Fields are compared with compareTo rather than ==, so NaN equals NaN and 0.0 differs from
     * -0.0; e.g. two instances that both hold uiFPS = NaN are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (changeQuickRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 65863)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        if (this !== other) {
            if (other is HotRoomInfo) {
                if (temperature.compareTo(other.temperature) == 0 &&
                    uiFPS.compareTo(other.uiFPS) == 0 &&
                    upStreamFPS.compareTo(other.upStreamFPS) == 0
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        if (changeQuickRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 65862)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
        }
        // Folds the three field hashes in declaration order with multiplier 31, which keeps it
        // consistent with the compareTo-based equals.
        return (temperature.hashCode() * 31 + uiFPS.hashCode()) * 31 + upStreamFPS.hashCode()
    }

    override fun toString(): String {
        if (changeQuickRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 65865)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }
        return "HotRoomInfo(temperature=" + this.temperature + ", UIFps=" + this.uiFPS + ", UpStreamFps=" + this.upStreamFPS + ')'
    }

    companion object {
        /**
         * Shared by all instances; while it is null, each override runs its own body.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
