/*
 * On each emitted value, makes the consecutive victory layout inside the PK result layout visible
 * and then starts its show animation. The emitted value is ignored.
 */
package app.live.interact.linkdistribute

import android.view.View
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.widget.widget.PkResultConsecutiveVictoryInfoLayout
import com.bytedance.android.live.renberex.widget.widget.PkResultLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PkVictoryShowConsumer(private val layout: PkResultLayout) : Consumer<Long> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Long?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 27134).isSupported) {
            return
        }
        // Visibility is set before the animation starts, so the animation runs on a view that is
        // already visible.
        layout.findViewById<PkResultConsecutiveVictoryInfoLayout>(R.id.layout_consecutive_victory_result).visibility = View.VISIBLE
        // If this lookup returns null, a NullPointerException is thrown instead of starting the
        // animation.
        val consecutiveVictoryLayout = layout.findViewById<PkResultConsecutiveVictoryInfoLayout>(R.id.layout_consecutive_victory_result)
                ?: throw NullPointerException()
        consecutiveVictoryLayout.consecutiveVictoryShowAnim()
    }

}
