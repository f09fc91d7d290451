/*
 * Changes the score text when the timer animator starts. TextSwitcher.setText moves to its other
 * child and plays the slide-up in and out animations set in BattleScoreSwitcher's init.
 */
package app.battle.flow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScoreTextStartListener(val owner:BattleScoreSwitcher, val text:String) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 21407).isSupported) {
            return
        }
        owner.switcher.setText(text)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
