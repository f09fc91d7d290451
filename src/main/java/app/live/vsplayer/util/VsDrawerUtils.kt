/*
 * Decides whether the drawer style applies to the current room entry. isVsDrawerStyleEnabled first
 * requires isVsDrawerEntranceAllowed. That method joins AppSession's enter-from and enter-method
 * values as "from_method" and matches the result against the configured patterns. Only after a
 * match is VS_DRAWER_STYLE read. Both methods are @JvmStatic for Java callers.
 */
package app.live.vsplayer.util

import android.text.TextUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.AppSession

object VsDrawerUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun isVsDrawerStyleEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 54387)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (isVsDrawerEntranceAllowed()) {
            // This second guard sits inside the same method under another id, so a patch on it
            // replaces only the style read and leaves the entrance check in place.
            val result2 = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 54385)
            if (result2.isSupported) {
                return result2.result as Boolean
            }
            // Only style values 1 and 2 enable the drawer; any other value returns false.
            return LiveSettingKeys.VS_DRAWER_STYLE.value == 1 || LiveSettingKeys.VS_DRAWER_STYLE.value == 2
        }
        return false
    }

    @JvmStatic
    fun isVsDrawerEntranceAllowed(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 54386)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val enterFrom = AppSession.getInstance().getEnterFrom()
        val enterMethod = AppSession.getInstance().getEnterMethod()
        val list = LiveConfigSettingKeys.VS_DRAWER_ENTRANCE_KEY.value
        // A null or empty source or method, or an empty pattern list, disables the drawer before
        // any matching.
        if (TextUtils.isEmpty(enterFrom) || TextUtils.isEmpty(enterMethod) || list.isEmpty()) {
            return false
        }
        // For example, source "a" and method "b" give "a_b".
        val str = "${enterFrom}_$enterMethod"
        // 配置项支持 "*" 全匹配、"*xxx" 后缀匹配、"xxx*" 前缀匹配
        for (item in list) {
            if (item == "*") {
                return true
            }
            if (str == item) {
                return true
            }
            // replace strips every '*', so the pattern "*_b" checks endsWith("_b") and matches
            // "a_b".
            if (item.startsWith("*") && str.endsWith(item.replace("*", ""))) {
                return true
            }
            // Likewise, the pattern "a_*" checks startsWith("a_") and matches "a_b".
            if (item.endsWith("*") && str.startsWith(item.replace("*", ""))) {
                return true
            }
        }
        return false
    }
}
