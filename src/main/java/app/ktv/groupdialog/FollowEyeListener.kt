/*
 * Makes the follow eye animation play a single pass and then hide. When Fresco sets the final
 * image and it is an AnimatedDrawable2, this attaches a listener to it. That listener stops the
 * drawable once frame numbers go backwards. When the drawable stops, it hides the holder's views,
 * clears isAnimating and calls onHide on every listener.
 */
package app.ktv.groupdialog

import android.graphics.drawable.Animatable
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FollowEyeListener(
    private val holder: FollowEyeHolder
) : com.facebook.drawee.controller.BaseControllerListener<Any?>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFinalImageSet(id: String, ant: Any?, anim: Animatable?) {
        if (PatchProxy.proxy(arrayOf(id, ant, anim), this, changeQuickRedirect, false, 74662).isSupported) {
            return
        }
        // Still images and other Animatable types get no listener, so nothing here hides the views
        // for them.
        if (anim is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
            anim.setAnimationListener(object : com.facebook.fresco.animation.drawable.BaseAnimationListener() {
                // Starts at -1 so that frame 0 of the first pass never stops playback.
                private var lastFrame = -1
                override fun onAnimationStop(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
                    if (PatchProxy.proxy(arrayOf(drawable), this, changeQuickRedirect, false, 74660).isSupported) {
                        return
                    }
                    holder.eyeWebpView?.visibility = View.GONE
                    holder.bgMaskView?.visibility = View.GONE
                    holder.textView?.visibility = View.GONE
                    holder.isAnimating = false
                    holder.listeners.forEach { it.onHide() }
                }

                override fun onAnimationFrame(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2, frame: Int) {
                    if (PatchProxy.proxy(arrayOf(drawable, frame), this, changeQuickRedirect, false, 74661).isSupported) {
                        return
                    }
                    // A lower frame number means playback wrapped to the start. In a 10-frame
                    // loop, frame 0 after frame 9 gives 0 < 9, which stops the drawable and then
                    // fires onAnimationStop.
                    if (frame < lastFrame) {
                        anim.stop()
                    }
                    lastFrame = frame
                }
            })
        }
    }
}
