/*
 * Supplies the tip label of a StickerFavoriteView by looking up its child with id favorite_tip_tv
 * on each invoke, serving as a () -> TextView factory.
 */
package app.sticker.favorite.ui

import android.widget.TextView
import com.bytedance.android.live.effect.R
import com.bytedance.android.live.effect.sticker.ui.StickerFavoriteView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FavoriteTipViewProvider(val favoriteView: StickerFavoriteView) : () -> TextView {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): TextView {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 11830)
        // A supported redirect returns its own result, cast to TextView, and no lookup is done.
        if (patchRedirect.isSupported) {
            return patchRedirect.result as TextView
        }
        // The lookup is not cached, so repeated calls search the hierarchy each time.
        return favoriteView.findViewById(R.id.favorite_tip_tv)
    }
}
