/*
 * When the animation it listens to ends, fades the guest's name view back in and sets its text to
 * the fast-matching string. The fade-in takes the alpha from 0 to 1 while the view slides from 20
 * px above to rest, both over 100 ms. The whole step is skipped when the holder is detached, so a
 * removed item is not animated. The cancel, repeat and start callbacks only consult the redirect
 * and otherwise do nothing.
 */
package app.live.interact.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import app.live.interact.anim.GuestListAdapter.GuestViewHolder
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FastMatchFadeListener(@JvmField val panel: GuestViewHolder) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 16411).isSupported) {
            return
        }
        val holder = panel
        // Two redirect checks run before the fade-in: one passes the holder as an argument with no
        // receiver, and the other uses the holder as receiver. If either reports the call as
        // handled, nothing is animated or changed.
        if (!PatchProxy.proxy(arrayOf<Any?>(holder), null, GuestViewHolder.changeQuickRedirect, true, 16469).isSupported) {
            if (!PatchProxy.proxy(arrayOf<Any?>(), holder, GuestViewHolder.changeQuickRedirect, false, 16466).isSupported &&
                !holder.detached
            ) {
                // Fade the "fast matching" hint back in
                val alphaAnimator = ObjectAnimator.ofFloat(holder.nameView, "alpha", 0.0f, 1.0f)
                val translationAnimator = ObjectAnimator.ofFloat(holder.nameView, "translationY", -20.0f, 0.0f)
                val set = AnimatorSet()
                set.playTogether(alphaAnimator, translationAnimator)
                set.setDuration(100L)
                set.start()
                holder.nameView.setText(R.string.garvinia_live_fast_matching)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 16408).isSupported) {
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 16410).isSupported) {
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 16409).isSupported) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
