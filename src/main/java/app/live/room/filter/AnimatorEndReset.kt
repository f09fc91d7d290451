/*
 * Runs when an animator ends and clears the ScaleInView's currentAnimator. Neither stored animator
 * nor the Animator argument is read.
 */
package app.live.room.filter

import android.animation.Animator
import android.animation.ObjectAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnimatorEndReset(
    val view: ScaleInView,
    val firstAnimator: ObjectAnimator,
    val secondAnimator: ObjectAnimator
) :  (Animator) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(it: Animator) {
        // When a Robust hot patch is installed for this method, the patch handles the call and the
        // body is skipped.
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 53611).isSupported) {
            return
        }

        view.currentAnimator = null
    }
}
