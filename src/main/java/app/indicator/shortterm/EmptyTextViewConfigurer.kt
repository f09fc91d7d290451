/*
 * A no-op TextView configurer, the default block for addTextView.
 */
package app.indicator.shortterm

import android.widget.TextView

object EmptyTextViewConfigurer : (TextView) -> Unit {
    override fun invoke(textView: TextView) {}
}
