/*
 * Fresco animation listener that, when the award animation starts, shows the award text on the
 * widget reached through the owning FansRankPlayListener, then sends a show log event.
 */
package app.live.fans.widget

import app.live.stats.EventTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

class AwardAnimationCallback(
    val owner : FansRankPlayListener
) : BaseAnimationListener() {

    override fun onAnimationStart(drawable: AnimatedDrawable2) {
        // A supported proxy result skips both the text and the log.
        if (PatchProxy.proxy(arrayOf<Any?>(drawable), this, changeQuickRedirect, false, 55445).isSupported) {
            return
        }
        val widget = owner.widget
        widget.showAwardText()
        EventTracker.getInstance().sendLog("livesdk_fansranklist_endanimation_show", null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
