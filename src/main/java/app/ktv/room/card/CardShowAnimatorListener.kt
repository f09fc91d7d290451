/*
 * Animator listener that makes a target view VISIBLE as soon as its animation starts. Only
 * onAnimationStart is overridden, so the adapter's other callbacks do nothing and the view is left
 * visible when the animation ends or is cancelled.
 */
package app.ktv.room.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvVideoRoomControlView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CardShowAnimatorListener(
    private val controlView: KtvVideoRoomControlView,
    private val targetView: View,
    layoutParams: ViewGroup.LayoutParams,
    maxHeight: Int
) : AnimatorListenerAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationStart(animation: Animator?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation),
                this,
                changeQuickRedirect,
                false,
                78084
            ).isSupported
        ) return
        // Setting visibility at start means the view is already shown before the first animated
        // frame is applied.
        targetView.visibility = View.VISIBLE
    }
}
