/*
 * Hides the holder's avatar once its animator ends, taking it out of layout instead of only making
 * it transparent.
 */
package app.lannolor.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class AvatarHideListener(
    private val holder: InteractViewHolder,
    avatarAlphaDuration: Long,
    scoreAnimDuration: Long
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 22649).isSupported) {
            return
        }
        // A cancelled animator also reaches onAnimationEnd, so cancelling the animation still
        // hides the avatar.
        holder.avatar.visibility = View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
