/*
 * Supplies the same edit-icon drawable for every image source that Html asks about; the source
 * string is ignored and a fresh drawable is loaded from the dialog's resources.
 */
package app.zenrenix

import android.graphics.drawable.Drawable
import android.text.Html
import com.bytedance.android.live.interactivity.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class BroadcastIconImageGetter(private val dialog: ZenreNixDialog) : Html.ImageGetter {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun getDrawable(source: String): Drawable {
        var isSupported = PatchProxy.proxy(arrayOf(source), this, changeQuickRedirect, false, 71422)
        if (isSupported.isSupported) {
            return isSupported.result as Drawable
        }
        val drawable = this.dialog.resources.getDrawable(R.drawable.garvinia_broadcast_icon_edit)
        // Html draws the image span at the drawable's bounds, so without intrinsic-size bounds the
        // icon would render with zero size.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return drawable
    }
}
