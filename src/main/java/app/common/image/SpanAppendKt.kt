/*
 * Appends text to a SpannableStringBuilder and spans it in one call. The same builder is returned
 * so calls can be chained.
 */
package app.common.image

import android.text.SpannableStringBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

private var changeQuickRedirect: ChangeQuickRedirect? = null

fun  SpannableStringBuilder.appendSpan(text: CharSequence, what: Any, flags: Int): SpannableStringBuilder {
    val result = PatchProxy.proxy(arrayOf<Any?>(this, text, what, flags), null, changeQuickRedirect, true, 44272)
    if (result.isSupported) {
        return result.result as SpannableStringBuilder
    }
    // The start is the length before appending, so the span covers exactly the new text. For
    // example, length 5 plus "abc" spans 5 to 8.
    val s = length
        append(text)
        setSpan(what, s, length, flags)
        return this
}
