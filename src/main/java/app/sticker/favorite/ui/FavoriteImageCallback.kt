/*
 * Keeps the favorite view in step with the icon's animation. When the icon reports state 1, the
 * icon's selected flag is set from the view's isFavorite. When the animation finishes, the view's
 * status listener gets the sticker and its final favorite flag.
 */
package app.sticker.favorite.ui

import com.bytedance.android.live.effect.sticker.ui.StickerFavoriteImageView
import com.bytedance.android.live.effect.sticker.ui.StickerFavoriteView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FavoriteImageCallback(val favoriteView: StickerFavoriteView)
    : StickerFavoriteImageView.OnStateChangeListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onStateChanged(state: Int) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 11825).isSupported) {
            return
        }
        // Only state 1 touches the icon. State 0 and any other value do nothing.
        if (state == 1) {
            favoriteView.favoriteImageView.isSelected = favoriteView.isFavorite
        }
    }

    override fun onAnimationFinished() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 11826).isSupported) {
            return
        }
        // This report comes after the animation, so listeners hear of the change once the visual
        // is done. If no listener is set, nothing happens.
        favoriteView.favoriteStatusListener?.onFavoriteStatusChanged(favoriteView.sticker, favoriteView.isFavorite)
    }
}
