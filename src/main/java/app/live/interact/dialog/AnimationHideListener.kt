package app.live.interact.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.PkOperationalPlayRoundResultView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnimationHideListener(@JvmField val view: PkOperationalPlayRoundResultView) : AnimatorListenerAdapter() {
    /**
     * Notifies the end of an animation. This callback is not invoked for animations with repeat
     * count set to INFINITE.
     *
     * @param animation The animation which reached its end.
     */
    override fun onAnimationEnd(animation: Animator?) {
        // Not called for INFINITE repeat animations, so such an animation never hides the view.
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 14339).isSupported) return
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.visibility = View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
