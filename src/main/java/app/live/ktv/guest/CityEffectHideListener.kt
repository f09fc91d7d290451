/*
 * Fresco controller listener that, when the final image is an AnimatedDrawable2, attaches a frame
 * listener that halts the animation after one pass; when it stops, the guest holder's name is
 * animated and then switched back from fast matching. Static images and null animatables get no
 * listener, so nothing further happens for them.
 */
package app.live.ktv.guest

import android.graphics.drawable.Animatable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CityEffectHideListener(private val holder: GuestListAdapter3.GuestViewHolder) : com.facebook.drawee.controller.BaseControllerListener<Any?>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFinalImageSet(s: String, o: Any?, animatable: Animatable?) {
        if (PatchProxy.proxy(
                arrayOf(
                    s,
                    o,
                    animatable
                ), this, changeQuickRedirect, false, 21136
            ).isSupported
        ) {
            return
        }
        if (animatable is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
            animatable.setAnimationListener(object : com.facebook.fresco.animation.drawable.BaseAnimationListener() {
                // Index of the previously reported frame; starting at -1 means the first frame,
                // index 0 or more, never counts as a wrap.
                private var lastFrameIndex = -1
                override fun onAnimationStop(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(drawable), this, changeQuickRedirect, false, 21134
                        ).isSupported
                    ) {
                        return
                    }
                    // Reached after the stop() in onAnimationFrame, so the name change follows one
                    // full pass; animateNameChange runs before switchNameFromFastMatching.
                    holder.animateNameChange()
                    holder.switchNameFromFastMatching()
                }

                override fun onAnimationFrame(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2, frameIndex: Int) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(drawable, frameIndex), this, changeQuickRedirect, false, 21135
                        ).isSupported
                    ) {
                        return
                    }
                    // 帧序号回退说明已播完一轮，停止播放
                    if (frameIndex < lastFrameIndex) {
                        animatable.stop()
                    }
                    lastFrameIndex = frameIndex
                }
            })
        }
    }
}
