package app.live.fans.widget

import app.live.stats.EventTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.j.h.a.c.a
import g.j.h.a.c.c

/**
 * Callback that shows the award text and logs the end-animation event when the drawable reports
 * completion.
 */
class AwardAnimationCallback(
    val owner : FansRankPlayListener
) : c() {

    override fun a(drawable: a?) {
        if (PatchProxy.proxy(arrayOf<Any?>(drawable), this, changeQuickRedirect, false, 55445).isSupported) {
            return
        }
        // Reads the widget through the owning listener rather than holding its own reference.
        val widget = owner.widget
        widget.showAwardText()
        EventTracker.getInstance().event("livesdk_fansranklist_endanimation_show")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
