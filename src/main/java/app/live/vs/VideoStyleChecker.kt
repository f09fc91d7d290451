/*
 * Answers three questions about the integer setting LiveSettingKeys.LIVE_VS_PORTRAIT_VIDEO_STYLE:
 * whether it is 0, whether it is 1 or 2, and whether it is 2. Each check first asks
 * PatchProxy.proxy and returns its Boolean result when isSupported is set; otherwise it reads the
 * setting's current value.
 */
package app.live.vs

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object VideoStyleChecker {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun isStyle0(): Boolean {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 47987)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        val defaultVideoStyle = run {
            LiveSettingKeys.LIVE_VS_PORTRAIT_VIDEO_STYLE.value
        }
        val intValue3: Int? = defaultVideoStyle
        // Compared as a nullable Int, so a null setting gives false.
        return intValue3 == 0
    }

    fun isStyle1Or2(): Boolean {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 47989)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        val defaultVideoStyle = run {
            LiveSettingKeys.LIVE_VS_PORTRAIT_VIDEO_STYLE.value
        }
        // Null counts as 0 here, which ends as false.
        val intValue2 = defaultVideoStyle ?: 0
        // The setting is read a second time only when the first read is not 1: for 2, the first
        // test fails and the second passes, giving true, while 3 fails both and gives false.
        if (intValue2 != 1) {
            val defaultVideoStyle2 = run {
                LiveSettingKeys.LIVE_VS_PORTRAIT_VIDEO_STYLE.value
            }
            val intValue3 = defaultVideoStyle2 ?: 0
            if (intValue3 != 2) {
                return false
            }
        }
        return true
    }

    fun isStyle2(): Boolean {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 47988)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        val defaultVideoStyle = run {
            LiveSettingKeys.LIVE_VS_PORTRAIT_VIDEO_STYLE.value
        }
        val intValue3 = defaultVideoStyle ?: 0
        return intValue3 == 2
    }
}
