/*
 * Decides, each time shouldHotLoad is read, whether a hot refresh may run. It checks in order the
 * LIVE_HOT_REFRESH switch, a fresh random draw against a probability, and a minimum gap since
 * lastLoadTime. Each refusal is logged with its reason and returns false, and repeated reads can
 * differ because of the draw.
 */
package live.hotload

import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.logging.LogUtils

object HotLoadManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmField
    var lastLoadTime = 0L
    @JvmField
    var loadCount = 0L

    val shouldHotLoad: Boolean
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 35134)
            if (result.isSupported) {
                return result.result as Boolean
            }
            val key: SettingKey<Boolean> = LiveSettingKeys.LIVE_HOT_REFRESH
            if (!key.value) {
                LogUtils.debug("InnerHotLoadManager", "prevented by LIVE_HOT_REFRESH")
                return false
            }
            // Math.random() lies in [0, 1), so a probability of 0.3 lets about 30% of reads pass,
            // and a value of 1 or more always passes.
            if (Math.random() > LiveSettingKeys.LIVE_HOT_REFRESH_PROBABILITY.value) {
                LogUtils.debug("InnerHotLoadManager", "prevented by probability")
                return false
            }
            // Integer division truncates the gap to whole seconds; for example, 2999 ms counts as
            // 2 seconds.
            if ((System.currentTimeMillis() - lastLoadTime) / 1000 < LiveSettingKeys.LIVE_HOT_REFRESH_REQUEST_MIN_DURATION.value) {
                LogUtils.debug("InnerHotLoadManager", "prevented by duration")
                return false
            }
            return true
        }
}
