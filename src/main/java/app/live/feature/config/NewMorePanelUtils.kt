/*
 * Decides whether the new more-panel is used. The VS app always gets false and other apps get the
 * LIVE_AU_NEW_MORE_PANEL setting, unless the static PatchProxy call supplies a patched result
 * first.
 */
package app.live.feature.config

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object NewMorePanelUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun isNewMorePanelEnabled(isVsApp: Boolean): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(isVsApp), null, changeQuickRedirect, true, 56896)
        return if (proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else !isVsApp && LiveConfigSettingKeys.LIVE_AU_NEW_MORE_PANEL.value
    }
}
