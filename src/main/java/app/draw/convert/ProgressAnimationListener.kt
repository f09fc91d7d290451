/*
 * Feeds each ValueAnimator frame into the widget's clock progress view, and fades out the clock
 * and tip when the countdown reaches zero. The animator must produce Float values, or the cast
 * throws.
 */
package app.draw.convert

import android.animation.ValueAnimator
import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget
import com.bytedance.android.livesdk.widget.CircleProgressView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProgressAnimationListener internal constructor(private val widget: LiveGuessDrawPlayWidget) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 57286).isSupported) {
            return
        }
        val clockProgress: CircleProgressView = widget.clockProgress
        clockProgress.setProgress(animation.getAnimatedValue()as Float)
        // toInt() truncates toward zero, so any value below 1, such as 0.7f, counts as zero, and
        // the fade can be called on several frames.
        if ((animation.getAnimatedValue()as Float).toInt() == 0) {
            widget.fadeOutClockAndTip()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
