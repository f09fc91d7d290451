/*
 * Sets the holder's avatar alpha from a float animator on every frame, for the showing side of the
 * avatar fade.
 */
package app.lannolor.animation

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class AvatarShowAlphaListener(
    private val holder: InteractViewHolder,
    avatarAlphaDuration: Long,
    scoreAnimDuration: Long
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 22652).isSupported) {
            return
        }
        // Any value type other than Float makes this cast throw, so attach this listener only to a
        // float animator.
        val value = animation.animatedValue as Float
        holder.avatar.alpha = value
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
