/*
 * Returns the label for a sticker that is a favorite, read from the given context's string
 * resources whenever it is invoked.
 */
package app.sticker.favorite.ui

import android.content.Context
import com.bytedance.android.live.effect.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FavoriteSelectedTextProvider(val context: Context) : () -> String {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): String {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 11832)
        // A supported redirect supplies the string in place of the resource lookup.
        if (patchRedirect.isSupported) {
            return patchRedirect.result as String
        }
        // Nothing is cached, so every invoke repeats this lookup.
        return context.getString(R.string.garvinia_effect_favorite_text_selected)
    }
}
