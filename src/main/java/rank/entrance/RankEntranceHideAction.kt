/*
 * One-argument function object that, when invoked, calls RankEntranceWidget.showDailyRankDialog
 * with the widget, index, flag and delay captured at construction. The Int argument is only handed
 * to PatchProxy, and the result is null unless PatchProxy reports the call as supported.
 */
package rank.entrance

import com.bytedance.android.livesdk.rank.dailyrank.globalrank.RankEntranceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class RankEntranceHideAction(
    val widget: RankEntranceWidget,
    val index: Int,
    val flag: Boolean,
    val delay: Long
) : Lambda<Void?>(1), Function1<Int?, Void?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(p1: Int?): Void? {
        val result = PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 83838)
        if (result.isSupported) {
            return result.result as Void?
        }
        // The same four captured values are passed each time, so every invocation opens the dialog
        // with identical settings.
        RankEntranceWidget.showDailyRankDialog(widget, index, flag, delay)
        return null
    }
}
