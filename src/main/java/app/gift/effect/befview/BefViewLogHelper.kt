/*
 * Writes fixed debug lines under the BEFViewLogger tag when a view is skipped and when the effect
 * library load succeeds or fails. Only skipBefView first offers the call to PatchProxy; the two
 * @JvmStatic methods always log.
 */
package app.gift.effect.befview

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object BefViewLogHelper {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun skipBefView() {
        if (changeQuickRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 65916)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        LogUtils.debug("BEFViewLogger", "skip befview")
    }

    @JvmStatic
    fun tryEffectSoSuccess() {
        LogUtils.debug("BEFViewLogger", "try effect so success")
    }

    @JvmStatic
    fun tryEffectSoFail() {
        LogUtils.debug("BEFViewLogger", "try effect so fail")
    }
}
