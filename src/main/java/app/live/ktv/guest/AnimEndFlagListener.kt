/*
 * Animator listener that, once its animation finishes, marks the guest view holder as already
 * animated and rebinds its avatar and name; the start, cancel and repeat callbacks do nothing
 * beyond the patch check.
 */
package app.live.ktv.guest

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class AnimEndFlagListener(private val holder: GuestListAdapter3.GuestViewHolder) : Animator.AnimatorListener {
    companion object {
        /**
         * Robust patch redirect shared by all instances; when a redirect installed here accepts a
         * call, PatchProxy.proxy returns a supported result and the callback returns without
         * running its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21131
            ).isSupported
        ) {
            return
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21133
            ).isSupported
        ) {
            return
        }
        // The flag is set first so that bindAvatarAndName, called next, already sees hasAnimated
        // as true.
        holder.hasAnimated = true
        holder.bindAvatarAndName()
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21130
            ).isSupported
        ) {
            return
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this,
                changeQuickRedirect, false, 21132
            ).isSupported
        ) {
            return
        }
    }
}
