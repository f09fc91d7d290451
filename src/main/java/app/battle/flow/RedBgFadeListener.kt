/*
 * Applies bgOut's values, which run from 255 down to 0. The gradient alpha follows the value, and
 * the red view's alpha is its complement scaled to 0..1, so at 128 the red view sits at 127 / 255
 * ≈ 0.5.
 */
package app.battle.flow

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RedBgFadeListener(val owner:BattleScoreSwitcher) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 21406).isSupported) {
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
