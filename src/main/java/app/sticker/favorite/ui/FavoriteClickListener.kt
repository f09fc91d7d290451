/*
 * Handles taps on the favorite control. It inverts the view's current favorite flag and asks the
 * view to apply the new status, passing a callback that refreshes the tip text and the icon. The
 * callback reads isFavorite when it runs, so it shows whatever status the view holds then, not the
 * value computed at the tap.
 */
package app.sticker.favorite.ui

import android.view.View
import com.bytedance.android.live.effect.sticker.ui.StickerFavoriteView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FavoriteClickListener(val favoriteView: StickerFavoriteView) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // updates the tip text and plays the icon animation
    private class FavoriteStateUpdater(val favoriteView: StickerFavoriteView) : () -> Unit {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke() {
            if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 11827).isSupported) {
                // The label follows the flag at call time: true gives selectedText and false gives
                // normalText.
                favoriteView.tipTextView.text =
                if (favoriteView.isFavorite) {
                    favoriteView.selectedText
                } else {
                    favoriteView.normalText
                }
                // The icon changes only after the label has been set.
                favoriteView.favoriteImageView.changeImage()
            }
        }
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 11828).isSupported) {
            return
        }
        // Taps on a view that is invisible or gone are ignored, so a hidden control cannot toggle
        // the status.
        if (v.visibility != View.VISIBLE) {
            return
        }
        val sticker = favoriteView.sticker
        // The requested status is the inverse of the current one, so an unfavored sticker with
        // false asks for true.
        val isFavorite = !favoriteView.isFavorite
        val updater : () -> Unit = FavoriteStateUpdater(favoriteView)
        // changeFavoriteStatus decides whether and when the updater runs.
        favoriteView.changeFavoriteStatus(sticker, isFavorite, updater)
    }
}
