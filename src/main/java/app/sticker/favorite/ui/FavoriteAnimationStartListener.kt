/*
 * Joins two animation phases on a StickerFavoriteImageView. This listener is attached to a first
 * animator, reports state 0 when that animator starts, and when it ends starts the given second
 * AnimatorSet and reports state 1. FavoriteImageCallback is one listener that handles these state
 * numbers.
 */
package app.sticker.favorite.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import com.bytedance.android.live.effect.sticker.ui.StickerFavoriteImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FavoriteAnimationStartListener(
    val imageView: StickerFavoriteImageView,
    val animatorSet: AnimatorSet
) : AnimatorListenerAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationStart(animation: Animator) {
        // A supported redirect skips the report of state 0.
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 11817).isSupported) {
            return
        }
        imageView.stateChangeListener?.onStateChanged(0)
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 11818).isSupported) {
            return
        }
        // first animation set is done, continue with the second one
        animatorSet.start()
        // State 1 is reported after start() is called, so the listener hears it as the second set
        // begins.
        imageView.stateChangeListener?.onStateChanged(1)
    }
}
