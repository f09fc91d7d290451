/*
 * Second step of the guest entry sequence. When the name fade-out ends, it writes the guest's
 * formatted nickname into the name view and fades it in. The fade-in takes the alpha from 0.1 to 1
 * while the view slides from 10 px above, over 200 ms. When that fade-in ends,
 * CityInfoAnimListener may pass the city effect on. A detached holder gets neither the text nor
 * the animation, which ends the chain.
 */
package app.live.interact.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import app.live.interact.anim.GuestListAdapter.GuestViewHolder
import app.sytato.platform.model.LinkPlayerInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 名称动画
 */
class NameFadeListener(@JvmField val panel: GuestViewHolder) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 16416).isSupported) {
            return
        }
        val holder = panel
        if (!PatchProxy.proxy(arrayOf<Any?>(holder), null, GuestViewHolder.changeQuickRedirect, true, 16463).isSupported) {
            if (!PatchProxy.proxy(arrayOf<Any?>(), holder, GuestViewHolder.changeQuickRedirect, false, 16437).isSupported &&
                !holder.detached
            ) {
                // Show the guest's name and fade it in
                holder.guestInfo?.user?.let {
                    holder.nameView.text = LinkPlayerInfo.formatNickName(it.remarkNameOrRealNickName)
                }
                // Starts at alpha 0.1, where the fade-out in ImageLoadListener leaves the view.
                val alphaAnimator = ObjectAnimator.ofFloat(holder.nameView, "alpha", 0.1f, 1.0f)
                val translationAnimator = ObjectAnimator.ofFloat(holder.nameView, "translationY", -10.0f, 0.0f)
                val set = AnimatorSet()
                set.playTogether(alphaAnimator, translationAnimator)
                set.setDuration(200L)
                set.start()
                set.addListener(CityInfoAnimListener(holder))
            }
        }
    }

    /**
     * Cancel, repeat and start only consult the redirect and otherwise do nothing.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 16413).isSupported) {
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 16415).isSupported) {
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 16414).isSupported) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
