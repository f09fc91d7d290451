/*
 * Builds two challenge texts from localized resources through ScreenUtils2. Both functions return
 * null when their input is null.
 */
package live.ktv.room.touch

import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal class ChallengeTexts {
    companion object {
        internal fun formatChallengeText(count: Long?): String? {
            val result: PatchProxyResult = PatchProxy.`proxy`(arrayOf(count), this, changeQuickRedirect, false, 79010)
            if (result.`isSupported`) {
                return result.result as String?
            }
            // The count is used as the format argument of the garvinia_ktv_challenge_yin_lang
            // string.
            return if (count != null) `ScreenUtils2`.getFormattedString(R.string.garvinia_ktv_challenge_yin_lang, count) else null
        }

        internal fun playTimeText(seconds: Long?): String? {
            if (seconds == null) return null
            // Integer division drops the leftover seconds. For example, 125 becomes 2, which gives
            // "2" followed by the plural minute word chosen for 2.
            val minutes = (seconds / 60).toInt()
            return minutes.toString() + ScreenUtils2.getQuantityString2(R.plurals.garvinia_core_time_minute, minutes)
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
