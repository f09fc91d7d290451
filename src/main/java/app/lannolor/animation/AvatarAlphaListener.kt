/*
 * Fades the shared holder's avatar by copying each frame's float value into its alpha.
 */
package app.lannolor.animation

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class AvatarAlphaListener(
    private val holder: InteractViewHolder,
    avatarAlphaDuration: Long,
    scoreAnimDuration: Long
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A supported result means a Robust patch already handled this update, so the body is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 22648).isSupported) {
            return
        }
        // The animator must produce Float values, such as one from ValueAnimator.ofFloat, or this
        // cast throws.
        val value = animation.animatedValue as Float
        holder.avatar.alpha = value
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
