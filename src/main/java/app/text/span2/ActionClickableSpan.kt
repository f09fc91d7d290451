/*
 * A ClickableSpan whose subclasses must also implement onSpanClick, which SpanTextView calls on a
 * long press.
 */
package app.text.span2

import android.text.style.ClickableSpan
import android.view.View

abstract class ActionClickableSpan : ClickableSpan() {
    abstract fun onSpanClick(view: View)
}
