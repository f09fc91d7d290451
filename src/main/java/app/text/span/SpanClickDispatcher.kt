/*
 * Given a clicked view, looks up ClickSpans between its selection start and end and calls each
 * until one reports the click handled. Anything other than a TextView returns false.
 */
package app.text.span

import android.text.Spannable
import android.text.SpannedString
import android.view.View
import android.widget.TextView

object SpanClickDispatcher {
    // 将点击分发给选区内的ClickSpan
    @JvmStatic
    fun dispatchSpanClick(view: View): Boolean {
        if (view is TextView) {
            if (view.text is Spannable) {
                val spans =
                    (view.text as Spannable).getSpans(view.selectionStart, view.selectionEnd, ClickSpan::class.java)
                for (span in spans) {
                    if (span.onViewClick(view)) return true
                }
            }
            // SpannedString is not Spannable, so this second check covers immutable spanned text.
            if (view.text is SpannedString) {
                val spans =
                    (view.text as SpannedString).getSpans(view.selectionStart, view.selectionEnd, ClickSpan::class.java)
                for (span in spans) {
                    if (span.onViewClick(view)) return true
                }
            }
        }
        return false
    }
}
