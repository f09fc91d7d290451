/*
 * Finds the switcher, avatar and content views under the given root and gives the switcher
 * slide-up in and out transitions. The listeners in this package share one holder: they flip the
 * switcher, change the avatar's alpha and visibility, and set or clear currentTask.
 */
package app.lannolor.animation

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.ViewSwitcher
import live.lannolor.InteractTask
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.meituan.robust.ChangeQuickRedirect

internal class InteractViewHolder(parentContext: View) {

    val switcher: ViewSwitcher = parentContext.findViewById(R.id.interact_switcher)
    val avatar: HSImageView = parentContext.findViewById(R.id.interact_avatar)
    val content: TextView = parentContext.findViewById(R.id.interact_content)

    /**
     * ThankSeatIconListener sets this when its animation starts, and ScoreSwitchListener clears it
     * when its animation ends.
     */
    var currentTask: InteractTask? = null

    init {
        switcher.setMeasureAllChildren(false)
        switcher.inAnimation = AnimationUtils.loadAnimation(switcher.context, R.anim.garvinia_fan_ticket_slide_up_in)
        switcher.outAnimation = AnimationUtils.loadAnimation(switcher.context, R.anim.garvinia_fan_ticket_slide_up_out)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
