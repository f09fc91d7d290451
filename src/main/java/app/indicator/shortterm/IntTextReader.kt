/*
 * Returns a lambda that parses the view's current text as an Int, or returns the default.
 */
package app.indicator.shortterm

import android.widget.TextView

fun intProvider(editText: TextView, default: Int = 0) = { editText.text.toString().toIntOrNull() ?: default }
