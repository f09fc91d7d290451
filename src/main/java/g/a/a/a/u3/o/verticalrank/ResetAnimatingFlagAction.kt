/*
 * Animator callback that sets isAnimating to false on the widget reached through the given
 * AnimationTask. The Animator it receives is not read beyond the patch proxy call.
 */
package g.a.a.a.u3.o.verticalrank

import android.animation.Animator
import com.bytedance.android.livesdk.rank.dailyrank.verticalrank.VerticalRankEntranceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ResetAnimatingFlagAction(private val owner: VerticalRankEntranceWidget.AnimationTask) :
    (Animator) -> Unit {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 83974).isSupported) return
        owner.widget.isAnimating = false
    }
}
