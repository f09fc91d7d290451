/*
 * Wraps a call to LandscapeRankInfoWidget.handleRankId as a one-argument function over Int. The
 * widget and rank id are captured at construction, and the Int argument is ignored.
 */
package app.rank.audience.widget.listeners

import com.bytedance.android.livesdk.rank.audiencerank.widget.LandscapeRankInfoWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class LandscapeRankInfoFirstAction(
    private val widget: LandscapeRankInfoWidget,
    private val rankId: Long
) : Lambda<Void?>(1), (Int) -> Void? {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(p1: Int): Void? {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 83738)
        if (patchProxyResult.isSupported) {
            // A supported patch result is returned in place of running handleRankId.
            return patchProxyResult.result as Void?
        }
        LandscapeRankInfoWidget.handleRankId(widget, rankId)
        // Null is the only value the body returns.
        return null
    }
}
