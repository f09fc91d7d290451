/*
 * A clickable text span that opens TeenProtocolActivity from the entrance activity and is drawn
 * without the usual link styling.
 */
package app.teen.protocol.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.teen.base.ui.TeenEntranceActivity
import com.ss.android.ugc.aweme.teen.base.ui.TeenProtocolActivity

class TeenProtocolSpan(private val activity: TeenEntranceActivity) : ClickableSpan() {
     companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
     }

    override fun onClick(widget: View) {
        if (PatchProxy.proxy(arrayOf<Any>(widget), this, changeQuickRedirect, false, 140532).isSupported) {
            return
        }
        TeenProtocolActivity.jumpActivity(activity)
    }

    override fun updateDrawState(paint: TextPaint) {
        if (PatchProxy.proxy(arrayOf<Any>(paint), this, changeQuickRedirect, false, 140533).isSupported) {
            return
        }
        // super.updateDrawState is not called, so the text keeps the paint's own color instead of
        // the link color, and the underline is cleared here.
        paint.isUnderlineText = false
    }
}
