/*
 * When the animation ends, the listener makes the LinkSucAnimationView show its name with a fade.
 * Repeat, cancel and start events are ignored.
 */
package app.live.linksuccess

import android.animation.Animator
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.LinkSucAnimationView

class AnimEndListener(val view: LinkSucAnimationView) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        view.showNameWithFade()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
