/*
 * Shows span text in a fixed colour with no underline and runs the given callback on tap; both
 * overrides first let a registered Robust redirect handle the call and skip the body.
 */
package app.live.interaction

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ColorClickableSpan(@JvmField val color: Int, @JvmField val onClick: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (PatchProxy.proxy(arrayOf<Any>(widget), this, changeQuickRedirect, false, 42186).isSupported) {
            return
        }
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        if (PatchProxy.proxy(arrayOf<Any>(ds), this, changeQuickRedirect, false, 42187).isSupported) {
            return
        }
        ds.color = color
        // ClickableSpan's default drawing underlines link text, so switching it off leaves the
        // colour as the only mark of the link.
        ds.isUnderlineText = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
