/*
 * Exposes whether colour role danmu is switched on: true only when the
 * LIVE_VS_ENABLE_COLOR_ROLE_DANMU setting is 1 or 2, false for any other value, unless PatchProxy
 * supplies the answer.
 */
package app.live.danmaku.gift

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

private var changeQuickRedirect: ChangeQuickRedirect? = null

val isColorRoleDanmuEnabled: Boolean
    get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 51082)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val value = LiveSettingKeys.LIVE_VS_ENABLE_COLOR_ROLE_DANMU.value
        return (value == 1 || value == 2)
    }
