/*
 * Holds one private empty SpannableString, created once at object initialization.
 */
package app.render.async

import android.text.SpannableString

/**
 * 空的 [SpannableString] 占位符。
 */
object SpannableHolder {
    private val EMPTY: SpannableString = SpannableString("")
}
