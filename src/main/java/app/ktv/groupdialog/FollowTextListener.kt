/*
 * Makes the follow text animation play a single pass and then hide. Once Fresco sets an
 * AnimatedDrawable2 as the final image, this attaches a listener to it. That listener stops the
 * drawable when frame numbers go backwards. On stop, it hides the holder's text view, clears
 * isAnimating and calls onHide on each listener.
 */
package app.ktv.groupdialog

import android.graphics.drawable.Animatable
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FollowTextListener(private val holder: FollowTextHolder) : com.facebook.drawee.controller.BaseControllerListener<Any>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFinalImageSet(id: String, ant: Any?, anim: Animatable?) {
        if (PatchProxy.proxy(arrayOf(id, ant, anim), this, changeQuickRedirect, false, 74655).isSupported) {
            return
        }
        // Other Animatable types and still images get no listener and are never hidden here.
        if (anim is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
            anim.setAnimationListener(object : com.facebook.fresco.animation.drawable.BaseAnimationListener() {
                private var lastFrame = -1
                override fun onAnimationStop(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
                    if (PatchProxy.proxy(arrayOf(drawable), this, changeQuickRedirect, false, 74653).isSupported) {
                        return
                    }
                    holder.textWebpView?.visibility = View.GONE
                    holder.isAnimating = false
                    holder.listeners.forEach { it.onHide() }
                }

                override fun onAnimationFrame(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2, frame: Int) {
                    if (PatchProxy.proxy(arrayOf(drawable, frame), this, changeQuickRedirect, false, 74654).isSupported) {
                        return
                    }
                    // In a 20-frame loop, frame 0 after frame 19 gives 0 < 19 and stops playback.
                    // lastFrame starts at -1, so the first frame 0 passes.
                    if (frame < lastFrame) {
                        anim.stop()
                    }
                    lastFrame = frame
                }
            })
        }
    }
}
