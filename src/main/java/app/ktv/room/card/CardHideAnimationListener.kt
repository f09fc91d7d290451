/*
 * Animation listener that removes a KtvRoomCardView from layout once its hide animation ends.
 * Start and repeat events are ignored, so the view stays visible for the whole animation.
 */
package app.ktv.room.card

import android.view.View
import android.view.animation.Animation
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CardHideAnimationListener(
    private val view: KtvRoomCardView
) :
    Animation.AnimationListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 77916).isSupported) {
            return
        }
        // GONE rather than INVISIBLE, so the card no longer takes up space in its parent after it
        // has disappeared.
        view.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animation?) {}
}
