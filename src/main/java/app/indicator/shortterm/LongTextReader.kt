/*
 * Works like intProvider but parses a Long, so empty text gives 0.
 */
package app.indicator.shortterm

import android.widget.TextView

fun longProvider(editText: TextView, default: Long = 0) = { editText.text.toString().toLongOrNull() ?: default }
