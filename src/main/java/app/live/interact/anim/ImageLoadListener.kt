/*
 * Image controller listener that acts once the final image is set, but only when that image is an
 * AnimatedDrawable2. It lets the animation play through one loop and then starts the guest item's
 * entry sequence. When the animation stops, it plays the avatar enter animation and fades the name
 * view out. NameFadeListener then shows the guest's name, and that step hands on to
 * CityInfoAnimListener. Static images get no listener, so none of these steps run for them.
 */
package app.live.interact.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.Animatable
import app.live.interact.anim.GuestListAdapter.GuestViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

/**
 * 图片监听器
 */
class ImageLoadListener(@JvmField val panel: GuestViewHolder) : BaseControllerListener<Any>() {

    override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(id, imageInfo, animatable), this, changeQuickRedirect, false, 16427).isSupported) {
            return
        }
        if (animatable is AnimatedDrawable2) {
            animatable.setAnimationListener(object : BaseAnimationListener() {

                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                // Index of the previous frame; it starts at -1 so that frame 0 is never taken as a
                // wrap.
                @JvmField
                var lastIndex: Int = -1

                override fun onAnimationFrame(drawable: AnimatedDrawable2, index: Int) {
                    if (PatchProxy.proxy(arrayOf<Any?>(drawable, index), this, changeQuickRedirect, false, 16426).isSupported) {
                        return
                    }
                    // Stop once the animation wraps around to an earlier frame
                    if (index < lastIndex) {
                        // With 10 frames, indexes run 0 to 9; then frame 0 arrives while lastIndex
                        // is 9, and stop is called, which leads to onAnimationStop below.
                        animatable.stop()
                    }
                    lastIndex = index
                }

                override fun onAnimationStop(drawable: AnimatedDrawable2) {
                    if (PatchProxy.proxy(arrayOf<Any?>(drawable), this, changeQuickRedirect, false, 16425).isSupported) {
                        return
                    }
                    GuestViewHolder.playAvatarEnterAnimation(panel)
                    val holder = panel
                    // The fade-out runs only when neither redirect check reports the call as
                    // handled; the avatar animation above runs regardless.
                    if (!PatchProxy.proxy(arrayOf<Any?>(holder), null, GuestViewHolder.changeQuickRedirect, true, 16468).isSupported) {
                        if (!PatchProxy.proxy(arrayOf<Any?>(), holder, GuestViewHolder.changeQuickRedirect, false, 16440).isSupported) {
                            // Fade the current text out before the name is shown
                            val alphaAnimator = ObjectAnimator.ofFloat(holder.nameView, "alpha", 1.0f, 0.1f)
                            val translationAnimator = ObjectAnimator.ofFloat(holder.nameView, "translationY", 0.0f, 20.0f)
                            val set = AnimatorSet()
                            set.playTogether(alphaAnimator, translationAnimator)
                            set.setDuration(150L)
                            set.start()
                            // The listener is added after start, but the set runs for 150 ms, so
                            // NameFadeListener still receives onAnimationEnd.
                            set.addListener(NameFadeListener(holder))
                        }
                    }
                }
            })
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
