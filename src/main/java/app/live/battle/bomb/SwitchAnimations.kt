/*
 * Builds, but does not start, a 200 ms cross-fade that runs both alpha fades together: the
 * send-gift view fades out while the battle score view fades in. The caller must start the
 * returned Animator. The listener makes the score view visible at the start and removes the gift
 * view at the end.
 */
package app.live.battle.bomb

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object SwitchAnimations {
    @JvmStatic
    fun createSwitchAnimator(sendGiftView: View, battleScoreView: View): Animator {
        val result = PatchProxy.proxy(arrayOf(sendGiftView, battleScoreView), null, changeQuickRedirect, true, 21736)
        if (result.isSupported) {
            return result.result as Animator
        }
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(200L)
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(sendGiftView, View.ALPHA, 1.0f, 0.0f),
            ObjectAnimator.ofFloat(battleScoreView, View.ALPHA, 0.0f, 1.0f)
        )
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            // Android calls onAnimationEnd after a cancel as well, so the send-gift view still
            // ends up GONE if the fade is cut short.
            override fun onAnimationEnd(animator: Animator) {
                if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 21734).isSupported) {
                    return
                }
                sendGiftView.visibility = View.GONE
            }

            // Making the score view visible at the start lets its 0 to 1 fade be seen even if it
            // was hidden before.
            override fun onAnimationStart(animator: Animator) {
                if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 21733).isSupported) {
                    return
                }
                battleScoreView.visibility = View.VISIBLE
            }
        })
        return animatorSet
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
