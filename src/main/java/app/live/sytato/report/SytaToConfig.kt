/*
 * Turns two live settings into a mode number, with the distribution setting taking priority over
 * the guest setting, and counts any nonzero mode as enabled.
 */
package app.live.sytato.report

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SytaToConfig {
    companion object SytaToSettings {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun isEnabled(): Boolean {
            val redirect = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26280)
            if (redirect.isSupported) return redirect.result as Boolean

            return getMode() != 0
        }

        fun getMode(): Int {
            val redirect = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26281)

            if (redirect.isSupported) return redirect.result as Int

            // Order matters: with both settings on the mode is 2, not 1; with neither it is 0 and
            // isEnabled is false.
            if (LiveSettingKeys.LIVE_SYTATO_DISTRIBUTION_ENABLE.value) {
                return 2
            } else if (LiveSettingKeys.LIVE_ENABLE_INTERACT_GUEST_SETTING.value) {
                return 1
            }
            return 0
        }
    }
}
