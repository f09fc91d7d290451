/*
 * Runs when the guide's animator set ends and posts the guide's show runnable again. Once
 * GuideShowRunnable clears showRunnable at the show limit, nothing is posted and the show loop
 * stops.
 */
package app.live.fans.widget

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Posts the guide runnable again once the guide animation has ended.
 */
class GuideRescheduleAction(private val guide: OvalFollowGuideManager) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 55700)
        if (patch.isSupported) {
            return
        }
        val runnable = guide.showRunnable
        if (runnable != null) {
            // The delay is displaySeconds, defaulting to 3, times 1000. For example, 5 gives 5000
            // ms before the next show.
            guide.handler.postDelayed(runnable, (guide.guideConfig?.displaySeconds ?: 3L) * 1000)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
