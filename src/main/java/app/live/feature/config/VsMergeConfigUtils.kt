/*
 * Exposes two flags, ogcEnable and bottomPanelEnable, from the current VS_MERGE_ABOUT_FUNC_SETTING
 * value. Each getter is static and first asks PatchProxy, returning the patched result when
 * isSupported. Otherwise the setting is read again on every call, so later changes to it show up
 * without any caching.
 */
package app.live.feature.config

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object VsMergeConfigUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun isOgcEnabled(): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 56899)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else LiveConfigSettingKeys.VS_MERGE_ABOUT_FUNC_SETTING.value.ogcEnable
    }

    @JvmStatic
    fun isBottomPanelEnabled(): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            null, changeQuickRedirect, true, 56903
        )
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else LiveConfigSettingKeys.VS_MERGE_ABOUT_FUNC_SETTING.value.bottomPanelEnable
    }
}
