/*
 * Exposes colour role danmu availability from LIVE_VS_ENABLE_COLOR_ROLE_DANMU: values 1 and 2 give
 * true, every other value false, unless PatchProxy supplies the answer.
 */
package app.live.danmaku.gift

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

private var changeQuickRedirect: ChangeQuickRedirect? = null

val isColorRoleDanmuAvailable: Boolean
    get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 51087)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val value = LiveSettingKeys.LIVE_VS_ENABLE_COLOR_ROLE_DANMU.value
        return (value == 1 || value == 2)
    }
