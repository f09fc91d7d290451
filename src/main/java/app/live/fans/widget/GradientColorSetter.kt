/*
 * Function object that applies a color int as the wrapped GradientDrawable's solid fill, usable
 * wherever an (Int) -> Unit callback is expected.
 */
package app.live.fans.widget

import android.graphics.drawable.GradientDrawable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GradientColorSetter(val drawable: GradientDrawable) : Function1<Int, Unit> {
    override fun invoke(color: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(color), this, changeQuickRedirect, false, 55401).isSupported) {
            return
        }
        drawable.setColor(color)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
