/*
 * Supplies the favorite icon of a StickerFavoriteView by looking up its child with id
 * favorite_icon_iv each time it is invoked, serving as a () -> StickerFavoriteImageView factory.
 */
package app.sticker.favorite.ui

import com.bytedance.android.live.effect.R
import com.bytedance.android.live.effect.sticker.ui.StickerFavoriteImageView
import com.bytedance.android.live.effect.sticker.ui.StickerFavoriteView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FavoriteIconViewProvider(val favoriteView: StickerFavoriteView) : () -> StickerFavoriteImageView {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): StickerFavoriteImageView {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 11829)
        // A supported redirect replaces the lookup with its own result, cast to the icon type.
        if (patchRedirect.isSupported) {
            return patchRedirect.result as StickerFavoriteImageView
        }
        // The result is not cached, so each call searches the view hierarchy again.
        return favoriteView.findViewById(R.id.favorite_icon_iv)
    }
}
