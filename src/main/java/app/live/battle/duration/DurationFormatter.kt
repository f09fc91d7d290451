/*
 * Divides a duration by 60 and shows the whole number followed by 分钟; zero maps to an empty
 * string.
 */
package app.live.battle.duration

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

object DurationFormatter {
    @JvmStatic
    fun formatDuration(duration: Int): String {
        val result = PatchProxy.proxy(arrayOf<Any>(duration), null, changeQuickRedirect, true, 21742)
        if (result.isSupported) {
            return result.result as String
        }
        if (duration == 0) {
            return ""
        }
        // Integer division drops the remainder: 300 gives 5, 90 gives 1, and 59 gives 0, each with
        // the suffix.
        return LiveUtils.concat(duration / 60, "分钟")
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
