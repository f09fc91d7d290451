/*
 * Animator callback that first marks the widget reached through the given AnimationTask as visible
 * and then makes its contentView visible. Both steps run on each call, and the Animator argument
 * goes only to the patch proxy.
 */
package g.a.a.a.u3.o.verticalrank

import android.animation.Animator
import com.bytedance.android.livesdk.rank.dailyrank.verticalrank.VerticalRankEntranceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.sdk.core.base.ui.ext.setVisibilityVisible

class ShowContentAction(private val owner: VerticalRankEntranceWidget.AnimationTask) :
    (Animator) -> Unit {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 83971).isSupported) return
        owner.widget.setVisible(true)
        owner.widget.contentView.setVisibilityVisible()
    }
}
