/*
 * Decides whether a one-time chat auto-join tip should be shown. isEnabled needs an inviteFlag
 * equal to "true" and the setting on. checkAutoJoinTips keeps a separate preference flag for each
 * tip type and reports the result through Callback.
 */
package app.common.image

import android.text.TextUtils
import app.common.util.ScreenUtils2
import app.live.analytics2.DistributeSourceInfo
import app.live.stats.EventTracker
import app.live.prefs.SharedPrefHelper
import com.bytedance.android.livesdk.config.LiveSettingKeys
import live.search.params.EventParams

object ChatAutoJoinTips {

    interface Callback {
        fun onResult(type: Int, show: Boolean)
    }

    fun isEnabled(): Boolean {
        val params = EventTracker.getInstance().getFilter(EventParams::class.java)
        if (params is DistributeSourceInfo) {
            val flag = params.inviteFlag
            if (flag != null && TextUtils.equals(flag, "true")) {
                return LiveSettingKeys.LIVE_ENABLE_CHAT_AUTO_JOIN_TIPS.value
            }
        }
        return false
    }

    fun checkAutoJoinTips(type: Int, callback: Callback?) {
        // If the setting is off or the callback is null, the method returns without calling back,
        // so the caller gets no result at all.
        if (!LiveSettingKeys.LIVE_ENABLE_CHAT_AUTO_JOIN_TIPS.value) return
        if (callback == null) return

        var prefKey: String? = null
        if (type == 0) {
            prefKey = "live.pref.SHOW_CHAT_AUTO_JOIN_TIPS"
        } else if (type == 1) {
            prefKey = "live.pref.SHOW_SCROLL_CHAT_AUTO_JOIN_TIPS"
        }

        val spHelper = SharedPrefHelper.from(ScreenUtils2.getContext())

        // A missing key reads as true. The first check for each type therefore shows the tip and
        // writes false, and every later check reports false.
        if (spHelper.getBoolean(prefKey, true)) {
            spHelper.put(prefKey, false).apply()
            callback.onResult(type, true)
        } else {
            callback.onResult(type, false)
        }
    }
}
