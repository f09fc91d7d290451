/*
 * Clears the animation attached to a DragPlayerWidget's video view once an animation ends. The
 * start and repeat callbacks only check the patch hook and then return.
 */
package app.live.interaction

import android.view.animation.Animation
import com.bytedance.android.livesdk.chatroom.ui.DragPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DragPlayerAnimationListener (@JvmField val widget: DragPlayerWidget) : Animation.AnimationListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationStart(animation: Animation) {

        // Each callback first asks the PatchProxy hook; if a patch handles the call, isSupported
        // is true and the rest of the body is skipped.
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 42205).isSupported) {
            return
        }
    }

    override fun onAnimationEnd(animation: Animation) {

        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 42207).isSupported) {
            return
        }
        // The ?. call does nothing when videoView is null.
        widget.videoView?.animation = null
    }

    override fun onAnimationRepeat(animation: Animation) {

        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 42206).isSupported) {
            return
        }
    }
}
