/*
 * Drives the two outer avatar frames of an AutoJoinGuideView from one animator. Each update
 * applies the progress value to the first frame and the same progress shifted by half a cycle to
 * the second, so the two rings pulse alternately. Both frame views come from the guide's cached
 * lookup.
 */
package app.live.fans.widget

import android.animation.ValueAnimator
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Update outer avatar frame.
 */
class AvatarFrameUpdateListener(private val guideView: AutoJoinGuideView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val patch = PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 55353)
        if (patch.isSupported) {
            return
        }
        // The cast needs a float animator, which AutoJoinGuideView creates with ofFloat.
        val value = animation.animatedValue as Float
        AutoJoinGuideView.updateFrameAlpha(guideView, guideView.findCachedView(R.id.outer_avatar_frame), value)
        // The half-cycle shift stays within 0..1: at 0.2 the second frame gets 0.7, and at 0.8 it
        // gets 0.3.
        if (value >= 0.5f) {
            AutoJoinGuideView.updateFrameAlpha(guideView, guideView.findCachedView(R.id.outer_avatar_frame2), value - 0.5f)
        } else {
            AutoJoinGuideView.updateFrameAlpha(guideView, guideView.findCachedView(R.id.outer_avatar_frame2), value + 0.5f)
        }
        // The new frame sizes only take effect after a layout pass, and this request schedules
        // one.
        guideView.findCachedView(R.id.outer_avatar_frame)?.requestLayout()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
