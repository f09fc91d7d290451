/*
 * Tells the icon's state listener that an animation has ended, so code registered on a
 * StickerFavoriteImageView learns when its animation is over.
 */
package app.sticker.favorite.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bytedance.android.live.effect.sticker.ui.StickerFavoriteImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FavoriteAnimationEndListener(val imageView: StickerFavoriteImageView) :
    AnimatorListenerAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationEnd(animation: Animator) {
        // If the redirect hook reports isSupported, the normal body is skipped and no listener is
        // told.
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 11819).isSupported) {
            return
        }
        // If no listener is registered, the end of the animation is ignored.
        imageView.stateChangeListener?.onAnimationFinished()
    }
}
