/*
 * Watches an AnimatedDrawable2's frame callbacks and stops the given animatable when one frame
 * index is reached, so an auto-playing animation holds still instead of looping.
 */
package live.invite.view

import android.graphics.drawable.Animatable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

// Stops the animation once the frame before lastFrame has been drawn.
class FrameStopListener(val lastFrame: Int, val animatable: Animatable) : BaseAnimationListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationFrame(drawable: AnimatedDrawable2, currentFrame: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(drawable, currentFrame), this, changeQuickRedirect, false, 12850).isSupported) {
            return
        }
        // With lastFrame 30 this fires at index 29; with lastFrame 0 no index matches and the
        // animation never stops.
        if (currentFrame == lastFrame - 1) {
            animatable.stop()
        }
    }
}
