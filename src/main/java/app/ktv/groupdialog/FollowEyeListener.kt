package app.ktv.groupdialog

import android.graphics.drawable.Animatable
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Works like FollowTextListener but hides three views when playback ends.
 */
class FollowEyeListener(
    private val holder: FollowEyeHolder
) : g.j.f.c.d<Any?>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun e(id: String, ant: Any?, anim: Animatable?) {
        if (PatchProxy.proxy(arrayOf(id, ant, anim), this, changeQuickRedirect, false, 74662).isSupported) {
            return
        }
        if (anim is g.j.h.a.c.a) {
            anim.K = object : g.j.h.a.c.c {
                // Starts at -1 so the first frame, 0, counts as forward progress.
                private var lastFrame = -1
                override fun b(drawable: g.j.h.a.c.a) {
                    if (PatchProxy.proxy(arrayOf(drawable), this, changeQuickRedirect, false, 74660).isSupported) {
                        return
                    }
                    // The eye, mask and text views all hide together before listeners are told.
                    holder.eyeWebpView?.visibility = View.GONE
                    holder.bgMaskView?.visibility = View.GONE
                    holder.textView?.visibility = View.GONE
                    holder.isAnimating = false
                    holder.listeners.forEach { it.onHide() }
                }

                override fun c(drawable: g.j.h.a.c.a, frame: Int) {
                    if (PatchProxy.proxy(arrayOf(drawable, frame), this, changeQuickRedirect, false, 74661).isSupported) {
                        return
                    }
                    // A frame lower than the last means the animation looped; stopping keeps it to
                    // a single pass.
                    if (frame < lastFrame) {
                        anim.stop()
                    }
                    lastFrame = frame
                }
            }
        }
    }
}
