/*
 * Uses the same mapping as RedBgFadeListener but is driven by bgIn from 0 up to 255. The gradient
 * returns to full opacity while the red view fades from 1 to 0; at value 51 the red view is at 204
 * / 255 = 0.8.
 */
package app.battle.flow

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScoreFadeListener(val owner:BattleScoreSwitcher) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 21408).isSupported) {
            return
        }
        val value = animation.animatedValue as Int
        owner.background?.setAlpha(value)
        owner.redBackground.setAlpha((255 - value) / 255.toFloat())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
