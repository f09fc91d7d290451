/*
 * Copies each animated float into the KTV seat view's alpha; values that are not Float are
 * ignored.
 */
package app.live.linksuccess

import android.animation.ValueAnimator
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.KtvSeatAnimationView

class KtvSeatAlphaListener internal constructor(private val view: KtvSeatAnimationView) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (animation.animatedValue as? Float)?.let {view.setAlpha(it) }
    }
}
