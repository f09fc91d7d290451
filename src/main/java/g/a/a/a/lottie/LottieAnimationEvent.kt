/*
 * Holds an asset id, an auto-finish flag and a LottieMarker callback as one immutable value, with
 * equality, hashing and text form all built from the three fields. Each override first asks
 * PatchProxy for a result under its own number and returns that result whenever isSupported is
 * true.
 */
package g.a.a.a.lottie

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LottieAnimationEvent(val assetId: Long, val autoFinish: Boolean, val callback: LottieMarker) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 80392)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return this === other || (other is LottieAnimationEvent && assetId == other.assetId && autoFinish == other.autoFinish && callback == other.callback)
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80391)
        if (result.isSupported) {
            return result.result as Int
        }
        // The fields are combined with the multiplier 31. For example, assetId 5 with autoFinish
        // true gives (5*31+1)*31 = 4836, plus the callback's hash.
        return (assetId.hashCode() * 31 + (if (autoFinish) 1 else 0)) * 31 + callback.hashCode()
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 80393)
        if (result.isSupported) {
            return result.result as String
        }
        return "LottieAnimationEvent(assetId=" + assetId + ", autoFinish=" + autoFinish + ", callback=" + callback + ')'
    }
}
