/*
 * Watches an animated drawable's frames and keeps the last frame number in the widget's shared
 * AnimationControllerListener holder. When a frame is lower than the stored one, the Animatable is
 * stopped, so playback ends after one pass. When playback stops, the widget is asked to schedule a
 * retry.
 */
package app.draw.convert

import android.graphics.drawable.Animatable
import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

class AnimatableFrameListener internal constructor(
    private val holder: LiveGuessDrawPlayWidget.AnimationControllerListener,
    private val animatable: Animatable
) : BaseAnimationListener() {
    override fun onAnimationStop(imageInfo: AnimatedDrawable2) {
        if (!PatchProxy.proxy(arrayOf<Any?>(imageInfo), this, changeQuickRedirect, false, 57289).isSupported) {
            holder.widget.scheduleRetry()
        }
    }

    override fun onAnimationFrame(imageInfo: AnimatedDrawable2, frame: Int) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    imageInfo,
                    frame
                ), this, changeQuickRedirect, false, 57290
            ).isSupported
        ) {
            // a lower frame number means the animation looped, so stop it
            if (frame < holder.lastFrame) {
                animatable.stop()
            }
            // The frame is saved after the comparison, so the next callback compares against it.
            // For example, after frame 11, frame 0 gives 0 < 11 and playback stops.
            holder.lastFrame = frame
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
