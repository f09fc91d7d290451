/*
 * Carries text size, minimum height, typeface and padding as one value and writes them onto a
 * TextView in one apply call.
 */
package app.live.list.holder

import android.graphics.Typeface
import android.widget.TextView

// Text styling for a TextView; a padding of -1 keeps the view's current padding on that side
data class TextConfig(
    val textSizeInPx: Float,
    val minHeight: Int,
    val typeface: Typeface?,
    val paddingLeft: Int,
    val paddingTop: Int,
    val paddingRight: Int,
    val paddingBottom: Int,
) {
    fun apply(textView: TextView) {
        // The unit is pixels, so the size is not rescaled by display density or font scale.
        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
        textView.minHeight = minHeight
        // A null typeface leaves the view's current typeface unchanged.
        typeface?.let { textView.typeface = it }
        textView.setPadding(
            if (paddingLeft != -1) paddingLeft else textView.paddingLeft,
            if (paddingTop != -1) paddingTop else textView.paddingTop,
            if (paddingRight != -1) paddingRight else textView.paddingRight,
            if (paddingBottom != -1) paddingBottom else textView.paddingBottom
        )
    }
}
