/*
 * Wraps a call to LandscapeRankInfoWidget.handleRankId for a fixed widget and rank id as a
 * function over Int. The body matches LandscapeRankInfoFirstAction except for the patch id.
 */
package app.rank.audience.widget.listeners

import com.bytedance.android.livesdk.rank.audiencerank.widget.LandscapeRankInfoWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class LandscapeRankInfoSecondAction(
    private val widget: LandscapeRankInfoWidget,
    private val rankId: Long
) : Lambda<Void?>(1), (Int) -> Void? {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(p1: Int): Void? {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 83739)
        if (patchProxyResult.isSupported) {
            // When the patch result is supported, its value is returned and handleRankId is not
            // called.
            return patchProxyResult.result as Void?
        }
        LandscapeRankInfoWidget.handleRankId(widget, rankId)
        // The Int argument has no effect on the call.
        return null
    }
}
