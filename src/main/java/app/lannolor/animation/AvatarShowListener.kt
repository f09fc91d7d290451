/*
 * Makes the holder's avatar visible when its animator starts, so an alpha animation on the same
 * animator is seen from its first frame.
 */
package app.lannolor.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class AvatarShowListener(
    private val holder: InteractViewHolder,
    avatarAlphaDuration: Long,
    scoreAnimDuration: Long
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 22653).isSupported) {
            return
        }
        // This is done at start rather than at end, so the avatar is shown before any fade-in
        // frames run.
        holder.avatar.visibility = View.VISIBLE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
