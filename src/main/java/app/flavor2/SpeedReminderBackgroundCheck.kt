/*
 * Supplies a FlavorItem naming AmeSSActivity.onEvent under a speed-reminder background-mask label.
 * ChildModeCheck names onCreate on the same activity.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

/**
 * 车速提醒框的背景蒙层区别
 */
object SpeedReminderBackgroundCheck : () -> FlavorItem {
    /**
     * NAME repeats the object's simple name as a compile-time constant, so it can be used in
     * annotations and when branches.
     */
    const val NAME = "SpeedReminderBackgroundCheck"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134434)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        return FlavorItem(
            "车速提醒框的背景蒙层区别",
            AmeSSActivity::class.java.name,
            "onEvent"
        )
    }
}
