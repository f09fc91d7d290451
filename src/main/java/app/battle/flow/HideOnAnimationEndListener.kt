/*
 * Hides the seat's battle container when the animation it listens to ends, unless PatchProxy
 * reports the call as supported; a null container is skipped.
 */
package app.battle.flow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideOnAnimationEndListener(val presenter: GuestBattleSeatView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 21417).isSupported) {
            return
        }
        presenter.battleContainer?.visibility = View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
