/*
 * Animator listener that switches the guest view holder's name display to fast matching once its
 * animation ends; start, cancel and repeat only run the Robust patch check. The reverse switch,
 * switchNameFromFastMatching, is called by CityEffectHideListener.
 */
package app.live.ktv.guest

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class FastMatchAnimListener(private val holder: GuestListAdapter3.GuestViewHolder) : Animator.AnimatorListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21118
            ).isSupported
        ) {
            return
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21120
            ).isSupported
        ) {
            return
        }
        // Because Android delivers onAnimationEnd after onAnimationCancel too, a cancelled
        // animation still switches the name.
        holder.switchNameToFastMatching()
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21117
            ).isSupported
        ) {
            return
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21119
            ).isSupported
        ) {
            return
        }
    }
}
