/*
 * When an animation ends, moves the PkStarActivityInfoLayout container back to its resting
 * position and full opacity, hides the default info block, and shows the notify block filled with
 * the message's content. The layout and the message are fixed at construction, so each listener
 * instance shows one notification.
 */
package app.live.interact.linkdistribute

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.widget.widget.PkStarActivityInfoLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.message.LinkBattleNotifyMessage

class PkStarAnimationEndListener(
    private val layout: PkStarActivityInfoLayout,
    private val notifyInfo: LinkBattleNotifyMessage
) : AnimatorListenerAdapter() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationEnd(animation: Animator?) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                27148
            ).isSupported
        ) return
        // Translation is reset to 0 and alpha to 1, so the container shows in place even if the
        // ended animation moved or faded it. Each lookup uses !!, so all four ids must exist in
        // the layout.
        layout.findCachedView<ConstraintLayout>(R.id.container)!!.apply {
            translationY = 0f
            alpha = 1f
            visibility = View.VISIBLE
        }
        layout.findCachedView<ConstraintLayout>(R.id.default_info_container)!!.apply {
            visibility = View.GONE
        }
        layout.findCachedView<TextView>(R.id.tv_notify)!!.apply {
            text = notifyInfo.content
        }

        layout.findCachedView<LinearLayout>(R.id.notify_container)!!.apply {
            visibility = View.VISIBLE
        }
    }
}
