/*
 * When the show animation it listens to ends, marks the guest holder as animating and binds the
 * user info into it. The other callbacks only consult the redirect and otherwise do nothing.
 */
package app.live.interact.anim

import android.animation.Animator
import app.live.interact.anim.GuestListAdapter.GuestViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 展示动画
 */
class ShowEndListener(@JvmField val panel: GuestViewHolder) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 16424).isSupported) {
            return
        }
        val holder = panel
        // animating is set before the redirect check below, so it is true even when bindUserInfo
        // is skipped.
        holder.animating = true
        if (!PatchProxy.proxy(arrayOf<Any?>(holder), null, GuestViewHolder.changeQuickRedirect, true, 16461).isSupported) {
            holder.bindUserInfo()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 16421).isSupported) {
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 16423).isSupported) {
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 16422).isSupported) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
