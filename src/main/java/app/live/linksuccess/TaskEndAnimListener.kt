/*
 * When the animation ends, this notifies the view's callback if one is set, calls taskEnd, then
 * sets isAttached to true, in that order. Other animator events do nothing.
 */
package app.live.linksuccess

import android.animation.Animator
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.LinkSucAnimationView

class TaskEndAnimListener(val view: LinkSucAnimationView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.callback?.onEnd()
        view.taskEnd()
        view.isAttached = true
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
