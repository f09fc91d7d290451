/*
 * Reads a TextView's current text as a String on each call.
 */
package app.indicator.shortterm

import android.widget.TextView

internal class TextViewGetter(private val textView: TextView) : () -> String {
    override fun invoke(): String {
        return textView.text.toString()
    }
}
