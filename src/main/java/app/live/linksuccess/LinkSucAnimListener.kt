/*
 * When the link-success animator ends, even through a cancel, this starts the view's name entrance
 * animation via LinkSucAnimationView.animateNameIn; the other callbacks do nothing.
 */
package app.live.linksuccess

import android.animation.Animator
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.LinkSucAnimationView

class LinkSucAnimListener internal constructor(private val linkView: LinkSucAnimationView) :
        Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        LinkSucAnimationView.animateNameIn(linkView)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
