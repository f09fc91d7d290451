/*
 * On each emitted value, finds the consecutive victory layout inside the PK result layout and
 * starts its fade-out animation. The emitted value itself is not used.
 */
package app.live.interact.linkdistribute

import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.widget.widget.PkResultConsecutiveVictoryInfoLayout
import com.bytedance.android.live.renberex.widget.widget.PkResultLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PkVictoryFadeOutConsumer(private val layout: PkResultLayout) : Consumer<Long> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Long?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 27136).isSupported) {
            return
        }
        // If the lookup returns null, a NullPointerException is thrown instead of the animation
        // being skipped.
        val consecutiveVictoryLayout = layout.findViewById<PkResultConsecutiveVictoryInfoLayout>(R.id.layout_consecutive_victory_result)
                ?: throw NullPointerException()
        consecutiveVictoryLayout.layoutConsecutiveVictoryFadeOutAnim()
    }

}
