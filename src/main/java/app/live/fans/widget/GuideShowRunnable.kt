/*
 * Shows the follow guide once per run against a show budget kept on the OvalFollowGuideManager.
 * Unless a patch handles the call or the guide is released, each run spends one unit of
 * remainingShowCount. When the budget is gone, the run clears showRunnable and increments the
 * shared limit counter. Otherwise it records lastShowTime and plays a fade-in of 300 ms, a hold of
 * displaySeconds, and a fade-out of 300 ms. When that ends, GuideRescheduleAction posts this
 * runnable again.
 */
package app.live.fans.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.common.util.doOnEnd
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Runnable to show guide.
 */
class GuideShowRunnable(private val guide: OvalFollowGuideManager) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 55701)
        if (patch.isSupported) {
            return
        }
        val guide = this.guide
        if (PatchProxy.proxy(arrayOf<Any?>(guide), null, OvalFollowGuideManager.changeQuickRedirect, true, 55706).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), guide, OvalFollowGuideManager.changeQuickRedirect, false, 55712).isSupported || guide.released) {
            return
        }
        // The post-decrement compares the old count. With 1 left, the guide shows and the count
        // drops to 0; the next run sees 0, hits the limit, and leaves -1.
        if (guide.remainingShowCount-- <= 0) {
            // Show budget used up: stop rescheduling and count the limit hit.
            guide.showRunnable = null
            val limitCount = OvalFollowGuideManager.limitReachedCount
            limitCount.setValue(limitCount.getValue() + 1)
            LogUtils.info("OvalFollowNewGuideManager", "OvalFollowGuideShowLimit")
        } else if (guide.guideView != null && guide.targetView != null) {
            OvalFollowGuideManager.lastShowTime.setValue(System.currentTimeMillis())
            LogUtils.info("OvalFollowNewGuideManager", "showOvalFollowGuideAnimation")
            // The set is built on the first show and reused afterwards, so a later change to
            // displaySeconds does not alter the hold time of an existing set.
            if (guide.guideAnimator == null) {
                val set = AnimatorSet()
                set.interpolator = LinearInterpolator()
                val fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f)
                fadeIn.duration = 300L
                fadeIn.addUpdateListener(GuideShowUpdateListener(guide))
                val fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f)
                // The fade-out's start delay is the hold time. The default 3 seconds gives 3000 ms
                // between the end of the fade-in and the start of the fade-out.
                fadeOut.startDelay = (guide.guideConfig?.displaySeconds ?: 3L) * 1000
                fadeOut.duration = 300L
                fadeOut.addUpdateListener(GuideHideUpdateListener(guide))
                set.playSequentially(fadeIn, fadeOut)
                set.doOnEnd(GuideRescheduleAction(guide))
                guide.guideAnimator = set
            }
            guide.guideAnimator?.start()
        }
    }
}
