/*
 * Builds a styled text that shows a plain prefix followed by a bold description, unless PatchProxy
 * reports the call as supported and its result is returned instead.
 */
package app.live.vsplayer.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object BoldSpanBuilder {

    fun buildStyledText(desc: String, prefix: String): CharSequence {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(desc, prefix),
            this,
            changeQuickRedirect,
            false,
            54422,
        )
        if (patchRet.isSupported) {
            return patchRet.result as CharSequence
        }
        // Example: prefix "Ep 2 " (5 chars) and desc "Finale" give "Ep 2 Finale" with bold on
        // indexes 5 to 11; the exclusive flags keep text later inserted at either edge from
        // turning bold.
        val ssb = SpannableStringBuilder()
        ssb.append(prefix).append(desc)
        // Only the text after the prefix is bold
        ssb.setSpan(
            StyleSpan(Typeface.BOLD),
            prefix.length,
            ssb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return ssb
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
