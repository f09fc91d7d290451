/*
 * Feeds each animated float into the seat view's offset and invalidates it so the next draw uses
 * it; non-Float values are skipped.
 */
package app.live.linksuccess

import android.animation.ValueAnimator
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.KtvSeatAnimationView

class KtvSeatOffsetListener internal constructor(private val view: KtvSeatAnimationView) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (animation.animatedValue as? Float)?.let {result ->
            view.offset = result
            view.invalidate()
        }
    }
}
