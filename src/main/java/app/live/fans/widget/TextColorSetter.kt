/*
 * Function object that sets a color int as the text color of the DecorationView's buttonView,
 * usable wherever an (Int) -> Unit callback is expected.
 */
package app.live.fans.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TextColorSetter(val textHolder: DecorationView) : Function1<Int, Unit> {
    override fun invoke(color: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(color), this, changeQuickRedirect, false, 55402).isSupported) {
            return
        }
        textHolder.buttonView.setTextColor(color)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
