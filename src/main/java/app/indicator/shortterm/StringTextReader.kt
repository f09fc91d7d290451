/*
 * Returns a lambda that reads the view's current text on each call, not once when the lambda is
 * created.
 */
package app.indicator.shortterm

import android.widget.TextView

fun stringProvider(editText: TextView) = { editText.text.toString() }
