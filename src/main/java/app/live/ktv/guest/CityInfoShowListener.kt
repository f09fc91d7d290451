/*
 * Animator listener whose only work is to call showCityInfo on the guest view holder once its
 * animation ends; start, cancel and repeat just run the Robust patch check and return. The holder
 * is captured at construction.
 */
package app.live.ktv.guest

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CityInfoShowListener(private val holder: GuestListAdapter3.GuestViewHolder) : Animator.AnimatorListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21123
            ).isSupported
        ) {
            return
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21125
            ).isSupported
        ) {
            return
        }
        // Android's Animator delivers onAnimationEnd after onAnimationCancel as well, so the city
        // info is shown even when the animation is cancelled.
        holder.showCityInfo()
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21122
            ).isSupported
        ) {
            return
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21124
            ).isSupported
        ) {
            return
        }
    }
}
