package app.live.list.holder

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

// Clickable span drawn in its text color without underline; linkColor is that color at reduced alpha
abstract class LinkSpan(var textColor: Int, var bold: Boolean) : ClickableSpan() {
    /**
     * Alpha 178 of 255 is about 70% opacity; computed once from the starting textColor, so it does
     * not follow later textColor changes.
     */
    var linkColor = Color.argb(178, Color.red(textColor), Color.green(textColor), Color.blue(textColor))
    var visited = false

    override fun onClick(widget: View) {}

    override fun updateDrawState(ds: TextPaint) {
        // Color comes from textColor, not linkColor or the default link color.
        ds.color = textColor
        ds.isUnderlineText = false
        ds.isFakeBoldText = bold
    }

    abstract fun handleClick(widget: View): Boolean

    /** A double tap on the span; a span without its own double-tap action declines it (false). */
    open fun handleDoubleClick(widget: View): Boolean = false

    /** A long press on the span; a span without its own long-press action declines it (false). */
    open fun handleLongClick(widget: View): Boolean = false
}
